/*
 * Binds a video item: a thumbnail and a duration label inside a view container, plus three
 * included sections exposed as their own bindings. inflate builds the layout detached, adds it to
 * the parent on request, and then calls bind. bind checks six children in a fixed order and binds
 * each included section as soon as it is found. It throws with the resource name of the first
 * child that is missing, and the container field is the root itself.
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

import com.torvador.widget.CPImageView;

public final class VideoTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ViewTypeInfoBinding includeViewType;

  @NonNull
  public final LikeCommentShareRevampBinding likeCommentShareRevamp;

  @NonNull
  public final CPImageView thumbnail;

  @NonNull
  public final RelativeLayout viewContainer;

  @NonNull
  public final ViewTypeImageDescriptionBinding viewTypeImageDescription;

  /**
   * Refers to the same object as root.
   */
  @NonNull
  public final LinearLayout container;

  public VideoTypeBinding(@NonNull LinearLayout root, @NonNull TextView duration,
      @NonNull ViewTypeInfoBinding includeViewType,
      @NonNull LikeCommentShareRevampBinding likeCommentShareRevamp, @NonNull CPImageView thumbnail,
      @NonNull RelativeLayout viewContainer,
      @NonNull ViewTypeImageDescriptionBinding viewTypeImageDescription,
      @NonNull LinearLayout container) {
    this.root = root;
    this.duration = duration;
    this.includeViewType = includeViewType;
    this.likeCommentShareRevamp = likeCommentShareRevamp;
    this.thumbnail = thumbnail;
    this.viewContainer = viewContainer;
    this.viewTypeImageDescription = viewTypeImageDescription;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps bind working on the layout root. When attachToParent is
    // true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(com.torvador.app.R.layout.view_type_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTypeBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the id of the missing view.
    int id;
    missingId: {
      id = com.torvador.app.R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.include_view_type;
      View includeViewType = ViewBindings.findChildViewById(rootView, id);
      if (includeViewType == null) {
        break missingId;
      }
      // The include is bound right away, so anything ViewTypeInfoBinding.bind raises surfaces
      // before the later lookups run.
      ViewTypeInfoBinding binding_includeViewType = ViewTypeInfoBinding.bind(includeViewType);

      id = com.torvador.app.R.id.like_comment_share_revamp;
      View likeCommentShareRevamp = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentShareRevamp == null) {
        break missingId;
      }
      LikeCommentShareRevampBinding binding_likeCommentShareRevamp = LikeCommentShareRevampBinding.bind(likeCommentShareRevamp);

      id = com.torvador.app.R.id.thumbnail;
      CPImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.view_container;
      RelativeLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.view_type_image_description;
      View viewTypeImageDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeImageDescription == null) {
        break missingId;
      }
      ViewTypeImageDescriptionBinding binding_viewTypeImageDescription = ViewTypeImageDescriptionBinding.bind(viewTypeImageDescription);

      // The cast comes after every lookup, so missing children are reported first; a root that is
      // not a LinearLayout then throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new VideoTypeBinding((LinearLayout) rootView, duration, binding_includeViewType,
          binding_likeCommentShareRevamp, thumbnail, viewContainer, binding_viewTypeImageDescription,
          container);
    }
    // If the thumbnail is absent while duration and both earlier includes exist, id equals
    // R.id.thumbnail here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
