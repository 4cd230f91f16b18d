/*
 * Holds the views of a live-video item: a LinearLayout root containing a description, a duration,
 * a thumbnail, a container and two included sections, a header and a like/comment/share bar. bind
 * finds each of these by id. The two included sections are found as plain Views and then wrapped
 * by their own binding classes, so their inner views are reached through viewTypeHeader and
 * likeCommentShare. inflate builds view_type_live_video and hands the root to bind.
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

import com.torvador.app.R;
import com.torvador.widget.CPImageView;

public final class ViewTypeLiveVideoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView duration;

  @NonNull
  public final CommentItemBinding likeCommentShare;

  @NonNull
  public final CPImageView thumbnail;

  @NonNull
  public final TimelineItemBinding viewTypeHeader;

  @NonNull
  public final RelativeLayout viewContainer;

  /**
   * Arguments follow bind's order, which places viewTypeHeader before likeCommentShare and
   * containerLayout last. containerLayout and rootView are the same LinearLayout.
   */
  public ViewTypeLiveVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView duration,
      @NonNull TimelineItemBinding viewTypeHeader,
      @NonNull CommentItemBinding likeCommentShare, @NonNull CPImageView thumbnail,
      @NonNull RelativeLayout viewContainer, @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.description = description;
    this.duration = duration;
    this.viewTypeHeader = viewTypeHeader;
    this.likeCommentShare = likeCommentShare;
    this.thumbnail = thumbnail;
    this.viewContainer = viewContainer;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_type_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTypeLiveVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // The header's id is include_view_type_header while the field is named viewTypeHeader, so
      // searching the layout by the field name will not find it.
      id = R.id.include_view_type_header;
      View viewTypeHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewTypeHeader == null) {
        break missingId;
      }
      // Only the include's root is checked here; the views inside are left to
      // TimelineItemBinding.bind. Anything that call throws surfaces before like_comment_share is
      // looked up.
      TimelineItemBinding viewTypeHeaderBinding = TimelineItemBinding.bind(viewTypeHeader);

      id = R.id.like_comment_share;
      View likeCommentShare = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (likeCommentShare == null) {
        break missingId;
      }
      // The bar is bound with CommentItemBinding, the class whose bind runs on the
      // like_comment_share root.
      CommentItemBinding likeCommentShareBinding = CommentItemBinding.bind(likeCommentShare);

      id = R.id.thumbnail;
      // A view with this id but another class passes the null check and then throws
      // ClassCastException at the CPImageView cast.
      CPImageView thumbnail = (CPImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.view_container;
      RelativeLayout viewContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root doubles as containerLayout. As the last step before the constructor, its cast
      // fails with ClassCastException rather than the missing-id message if the root is not a
      // LinearLayout.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new ViewTypeLiveVideoBinding((LinearLayout) rootView, description, duration,
          viewTypeHeaderBinding, likeCommentShareBinding, thumbnail, viewContainer, containerLayout);
    }
    // Example: if duration is absent, description has already passed and id holds R.id.duration,
    // so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
