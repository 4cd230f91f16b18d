/*
 * Builds the like/comment/share bar binding from an inflated view. bind looks up seven required
 * child views by id under the given root, stopping at the first one it cannot find, and hands them
 * with the root to the private constructor. The constructor only copies references into final
 * fields, so the binding never changes after creation. A missing view makes bind throw rather than
 * return a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

/**
 * Binding for the like/comment/share bar (layout like_comment_share) that the doubt screens and
 * the YouTube player include. Where the screens read one view under two names, both fields hold it.
 */
public final class LikeCommentShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView answerCount;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView addAnswer;

  @NonNull
  public final TextView commentView;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView shareView;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final ImageView optionsView;

  private LikeCommentShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull ImageView likeIcon,
      @NonNull TextView replyCount, @NonNull TextView commentView, @NonNull ImageView share,
      @NonNull TextView readCount, @NonNull ImageView overflowIcon) {
    this.rootView = rootView;
    // bottomContainer is the root itself, not a child found by id, so it and rootView always refer
    // to the same LinearLayout.
    this.bottomContainer = rootView;
    this.actionContainer = actionContainer;
    this.likeIcon = likeIcon;
    this.answerCount = replyCount;
    this.commentCountText = replyCount;
    this.addAnswer = commentView;
    this.commentView = commentView;
    this.share = share;
    this.shareView = share;
    this.viewCount = readCount;
    this.viewCountText = readCount;
    // optionsView is the view found under overflow_icon.
    this.optionsView = overflowIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object as bottomContainer.
    return rootView;
  }

  @NonNull
  public static LikeCommentShareBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. id still holds the
    // last id tried, so the error names the first missing view. For example, if like_icon is
    // absent, id equals R.id.like_icon when the throw below runs.
    missingId: {
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }
      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }
      id = R.id.reply_count;
      TextView replyCount = ViewBindings.findChildViewById(rootView, id);
      if (replyCount == null) {
        break missingId;
      }
      id = R.id.comment_view;
      TextView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }
      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }
      id = R.id.read_count;
      TextView readCount = ViewBindings.findChildViewById(rootView, id);
      if (readCount == null) {
        break missingId;
      }
      id = R.id.overflow_icon;
      ImageView overflowIcon = ViewBindings.findChildViewById(rootView, id);
      if (overflowIcon == null) {
        break missingId;
      }
      // The cast requires the layout's top view to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new LikeCommentShareBinding((LinearLayout) rootView, actionContainer, likeIcon,
          replyCount, commentView, share, readCount, overflowIcon);
    }
    // Reached only after a lookup returned null. getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
