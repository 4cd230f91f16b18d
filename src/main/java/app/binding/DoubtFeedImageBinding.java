/*
 * Binds a LinearLayout-rooted layout that shows an image with a description and a like, comment
 * and share block. inflate builds the tree from R.layout.doubt_feed_image and passes it to bind.
 * bind resolves the children and wraps the nested like/comment/share view in its own
 * CommentItemBinding. The cl_main child may be absent and is then stored as null; the other
 * children are required, and a missing one raises a NullPointerException naming its ID. The root
 * is stored twice, as rootView and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

public final class DoubtFeedImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Stored as the lookup returned it, so it can be null and every use needs a null check.
   */
  @Nullable
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView description;

  /**
   * A nested binding rather than a plain view, so its child views are reached through this object.
   */
  @NonNull
  public final CommentItemBinding likeCommentShare;

  @NonNull
  public final SimpleDraweeView thumbnail;

  /**
   * The same object as rootView, because bind passes the root for both fields.
   */
  @NonNull
  public final LinearLayout container;

  public DoubtFeedImageBinding(@NonNull LinearLayout rootView,
      @Nullable ConstraintLayout clMain, @NonNull TextView description,
      @NonNull CommentItemBinding likeCommentShare, @NonNull SimpleDraweeView thumbnail,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.description = description;
    this.likeCommentShare = likeCommentShare;
    this.thumbnail = thumbnail;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubtFeedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent supplies layout parameters without the view
    // being added; the add happens below only when asked, and then parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.doubt_feed_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubtFeedImageBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // cl_main is optional in this layout, so it is not checked.
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, R.id.cl_main);

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.like_comment_share;
      View likeCommentShare = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentShare == null) {
        break missingId;
      }
      // Wrapped only after the null check, so CommentItemBinding.bind always receives a real view.
      CommentItemBinding binding_likeCommentShare = CommentItemBinding.bind(likeCommentShare);

      id = R.id.thumbnail;
      SimpleDraweeView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup or null check is needed for it.
      LinearLayout container = (LinearLayout) rootView;

      return new DoubtFeedImageBinding((LinearLayout) rootView, clMain, description,
          binding_likeCommentShare, thumbnail, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
