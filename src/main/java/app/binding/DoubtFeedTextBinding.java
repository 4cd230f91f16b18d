/*
 * Holds typed references for a doubt_feed_text item. Its LinearLayout root holds a description, an
 * included like_comment_share layout, and an og_ group of container, thumbnail, title, description
 * and URL views. inflate builds the layout and passes the root to bind, which looks up the
 * children in order, wraps the included layout, and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class DoubtFeedTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * A nested binding over the included like_comment_share layout, not a single view.
   */
  @NonNull
  public final CommentItemBinding likeCommentShare;

  @NonNull
  public final RelativeLayout ogContainer;

  @NonNull
  public final CPTextView ogDescription;

  /**
   * SimpleDraweeView is Fresco's image view.
   */
  @NonNull
  public final SimpleDraweeView ogThumb;

  @NonNull
  public final CPTextView ogTitle;

  @NonNull
  public final CPTextView ogUrl;

  @NonNull
  public final LinearLayout rootLayout;

  public DoubtFeedTextBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull CommentItemBinding likeCommentShare, @NonNull RelativeLayout ogContainer,
      @NonNull CPTextView ogDescription, @NonNull SimpleDraweeView ogThumb,
      @NonNull CPTextView ogTitle, @NonNull CPTextView ogUrl, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.description = description;
    this.likeCommentShare = likeCommentShare;
    this.ogContainer = ogContainer;
    this.ogDescription = ogDescription;
    this.ogThumb = ogThumb;
    this.ogTitle = ogTitle;
    this.ogUrl = ogUrl;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubtFeedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root comes back for bind. The manual addView needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.doubt_feed_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubtFeedTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.like_comment_share;
      // Found as a plain View since it is an included layout's root; CommentItemBinding.bind
      // builds its nested binding.
      View likeCommentShare = ViewBindings.findChildViewById(rootView, R.id.like_comment_share);
      if (likeCommentShare == null) {
        break missingId;
      }
      CommentItemBinding binding_likeCommentShare = CommentItemBinding.bind(likeCommentShare);

      id = R.id.og_container;
      RelativeLayout ogContainer = ViewBindings.findChildViewById(rootView, R.id.og_container);
      if (ogContainer == null) {
        break missingId;
      }

      id = R.id.og_description;
      CPTextView ogDescription = ViewBindings.findChildViewById(rootView, R.id.og_description);
      if (ogDescription == null) {
        break missingId;
      }

      id = R.id.og_thumb;
      SimpleDraweeView ogThumb = ViewBindings.findChildViewById(rootView, R.id.og_thumb);
      if (ogThumb == null) {
        break missingId;
      }

      id = R.id.og_title;
      CPTextView ogTitle = ViewBindings.findChildViewById(rootView, R.id.og_title);
      if (ogTitle == null) {
        break missingId;
      }

      id = R.id.og_url;
      CPTextView ogUrl = ViewBindings.findChildViewById(rootView, R.id.og_url);
      if (ogUrl == null) {
        break missingId;
      }

      // No lookup: the root is the layout itself. The cast throws ClassCastException if it is not
      // a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new DoubtFeedTextBinding((LinearLayout) rootView, description, binding_likeCommentShare,
          ogContainer, ogDescription, ogThumb, ogTitle, ogUrl, rootLayout);
    }
    // Example: with description and like_comment_share present but og_container absent, id holds
    // R.id.og_container and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
