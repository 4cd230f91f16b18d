/*
 * Gives typed access to the views of the view_type_full_image layout: three included sections
 * wrapped in their own bindings, a thumbnail, and an optional cl_main layout. inflate builds the
 * tree and calls bind. bind requires every view except cl_main and throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;
import com.torvador.widget.CPImageView;

public final class ViewTypeFullImageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @Nullable
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ViewTypeInfoBinding typeHeader;

  @NonNull
  public final LikeCommentShareRevampBinding likeCommentShare;

  @NonNull
  public final CPImageView thumbnail;

  @NonNull
  public final ViewTypeImageDescriptionBinding imageDescription;

  public ViewTypeFullImageBinding(@NonNull LinearLayout rootView,
      @Nullable ConstraintLayout mainLayout, @NonNull ViewTypeInfoBinding typeHeader,
      @NonNull LikeCommentShareRevampBinding likeCommentShare, @NonNull CPImageView thumbnail,
      @NonNull ViewTypeImageDescriptionBinding imageDescription) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.typeHeader = typeHeader;
    this.likeCommentShare = likeCommentShare;
    this.thumbnail = thumbnail;
    this.imageDescription = imageDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root, not the parent. Attaching is then done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_type_full_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTypeFullImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional lookup that never sets id, so this view can never be named in the error below.
      ConstraintLayout mainLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.cl_main);

      id = R.id.include_type_header;
      View includeTypeHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeTypeHeader == null) {
        break missingId;
      }
      ViewTypeInfoBinding typeHeader = ViewTypeInfoBinding.bind(includeTypeHeader);

      id = R.id.like_comment_share_revamp;
      View likeCommentShareRevamp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (likeCommentShareRevamp == null) {
        break missingId;
      }
      LikeCommentShareRevampBinding likeCommentShare = LikeCommentShareRevampBinding.bind(likeCommentShareRevamp);

      id = R.id.thumbnail;
      CPImageView thumbnail = (CPImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.view_type_image_description;
      View viewTypeImageDescription = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewTypeImageDescription == null) {
        break missingId;
      }
      ViewTypeImageDescriptionBinding imageDescription = ViewTypeImageDescriptionBinding.bind(viewTypeImageDescription);

      // The root is cast to LinearLayout only after all checks pass. A missing view is therefore
      // reported before a wrong root type can throw ClassCastException.
      return new ViewTypeFullImageBinding((LinearLayout) rootView, mainLayout, typeHeader,
          likeCommentShare, thumbnail, imageDescription);
    }
    // id names the first missing view among include_type_header, like_comment_share_revamp,
    // thumbnail and view_type_image_description, which are checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
