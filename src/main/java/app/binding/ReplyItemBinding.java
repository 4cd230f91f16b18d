/*
 * Binds the reply_item layout, a RelativeLayout root with thirteen id-bearing children of text,
 * image and layout types. inflate hands the fresh tree to bind. bind resolves each child in a
 * fixed order and constructs the binding only when every lookup succeeds; the first failure throws
 * with that view's resource name. The instance then just holds final references to those views for
 * the life of the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class ReplyItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CPTextView bestAnswerTxt;

  @NonNull
  public final TextView bestMarkView;

  @NonNull
  public final TextView bottomDivider;

  /**
   * A RelativeLayout nested under the root; it is found from rootView like the other children, not
   * through a separate binding.
   */
  @NonNull
  public final RelativeLayout commentContainer;

  @NonNull
  public final SimpleDraweeView commentThumb;

  @NonNull
  public final CPTextView commentTxt;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeReplyCount;

  @NonNull
  public final CPTextView timeStatus;

  @NonNull
  public final ImageView topBestAnswerIcon;

  @NonNull
  public final CPTextView userName;

  @NonNull
  public final SimpleDraweeView userThumb;

  @NonNull
  public final TextView verticleLine;

  /**
   * Stores each view as given; no null checks happen here, so bind is the route that guarantees a
   * full set.
   */
  public ReplyItemBinding(@NonNull RelativeLayout rootView, @NonNull CPTextView bestAnswerTxt,
      @NonNull TextView bestMarkView, @NonNull TextView bottomDivider,
      @NonNull RelativeLayout commentContainer, @NonNull SimpleDraweeView commentThumb,
      @NonNull CPTextView commentTxt, @NonNull ImageView likeIcon,
      @NonNull TextView likeReplyCount, @NonNull CPTextView timeStatus,
      @NonNull ImageView topBestAnswerIcon, @NonNull CPTextView userName,
      @NonNull SimpleDraweeView userThumb, @NonNull TextView verticleLine) {
    this.rootView = rootView;
    this.bestAnswerTxt = bestAnswerTxt;
    this.bestMarkView = bestMarkView;
    this.bottomDivider = bottomDivider;
    this.commentContainer = commentContainer;
    this.commentThumb = commentThumb;
    this.commentTxt = commentTxt;
    this.likeIcon = likeIcon;
    this.likeReplyCount = likeReplyCount;
    this.timeStatus = timeStatus;
    this.topBestAnswerIcon = topBestAnswerIcon;
    this.userName = userName;
    this.userThumb = userThumb;
    this.verticleLine = verticleLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the item's own root, which bind needs, while parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.reply_item, parent, false);
    if (attachToParent) {
      // Attaching happens only on request and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyItemBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so the code after the block can name the view that
    // was missing.
    int id;
    missingId: {
      // The first of thirteen ordered lookups; the search stops at the first one that returns
      // null.
      id = R.id.best_answer_txt;
      // The declared type of each local must match the view class in the layout, or the assignment
      // throws ClassCastException.
      CPTextView bestAnswerTxt = ViewBindings.findChildViewById(rootView, id);
      if (bestAnswerTxt == null) {
        break missingId;
      }

      id = R.id.best_mark_view;
      TextView bestMarkView = ViewBindings.findChildViewById(rootView, id);
      if (bestMarkView == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      TextView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.comment_container;
      RelativeLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_thumb;
      SimpleDraweeView commentThumb = ViewBindings.findChildViewById(rootView, id);
      if (commentThumb == null) {
        break missingId;
      }

      id = R.id.comment_txt;
      CPTextView commentTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentTxt == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_reply_count;
      TextView likeReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (likeReplyCount == null) {
        break missingId;
      }

      id = R.id.time_status;
      CPTextView timeStatus = ViewBindings.findChildViewById(rootView, id);
      if (timeStatus == null) {
        break missingId;
      }

      id = R.id.top_best_answer_icon;
      ImageView topBestAnswerIcon = ViewBindings.findChildViewById(rootView, id);
      if (topBestAnswerIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      CPTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_thumb;
      SimpleDraweeView userThumb = ViewBindings.findChildViewById(rootView, id);
      if (userThumb == null) {
        break missingId;
      }

      id = R.id.verticle_line;
      TextView verticleLine = ViewBindings.findChildViewById(rootView, id);
      if (verticleLine == null) {
        break missingId;
      }

      // Reached only after all thirteen views were found; the cast needs the layout's root to be a
      // RelativeLayout.
      return new ReplyItemBinding((RelativeLayout) rootView, bestAnswerTxt, bestMarkView,
          bottomDivider, commentContainer, commentThumb, commentTxt, likeIcon, likeReplyCount,
          timeStatus, topBestAnswerIcon, userName, userThumb, verticleLine);
    }
    // Example: if verticle_line is absent, id still holds R.id.verticle_line and the message ends
    // with the resource name ending in id/verticle_line.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field, so every field of a constructed
    // binding can be used without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
