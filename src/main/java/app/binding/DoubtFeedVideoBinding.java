/*
 * Holds typed references to the views of the doubt feed video layout, found once when the binding
 * is created. inflate builds the layout and hands its root to bind. bind looks up the ten required
 * children in a fixed order, binds the like/comment/share child through its own binding, and
 * builds the object only when all of them are present. The first child not found stops the lookup
 * and is named in a NullPointerException; after construction every field is final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.doubt.ui.PlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DoubtFeedVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LikeCommentShareBinding likeCommentShare;

  @NonNull
  public final SimpleDraweeView thumbnail;

  @NonNull
  public final FrameLayout thumbnailContainer;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final ProgressBar videoProgressBar;

  @NonNull
  public final RelativeLayout videoToolbar;

  @NonNull
  public final PlayerView videoView;

  /**
   * Holds the same object as rootView under a second name.
   */
  @NonNull
  public final LinearLayout rootLayout;

  public DoubtFeedVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull LikeCommentShareBinding likeCommentShare, @NonNull SimpleDraweeView thumbnail,
      @NonNull FrameLayout thumbnailContainer, @NonNull ImageView toolbarBack,
      @NonNull FrameLayout videoFrame, @NonNull ImageView videoImage,
      @NonNull ProgressBar videoProgressBar, @NonNull RelativeLayout videoToolbar,
      @NonNull PlayerView videoView, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.description = description;
    this.likeCommentShare = likeCommentShare;
    this.thumbnail = thumbnail;
    this.thumbnailContainer = thumbnailContainer;
    this.toolbarBack = toolbarBack;
    this.videoFrame = videoFrame;
    this.videoImage = videoImage;
    this.videoProgressBar = videoProgressBar;
    this.videoToolbar = videoToolbar;
    this.videoView = videoView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubtFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new layout's own root, while true would return
    // parent, which bind could not use; so attaching is done by hand below.
    View root = inflater.inflate(R.layout.doubt_feed_video, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubtFeedVideoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // Storing id before each search lets the code after the block report the right view, and the
      // order of these blocks decides which view is named when several are absent.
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
      // The included row is checked by its own bind, which may throw for a view missing inside it
      // before the remaining views here are looked up.
      LikeCommentShareBinding likeCommentShareBinding = LikeCommentShareBinding.bind(likeCommentShare);

      id = R.id.thumbnail;
      SimpleDraweeView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      FrameLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.video_fl;
      FrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.video_iv;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.video_progress_bar;
      ProgressBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      id = R.id.video_toolbar;
      RelativeLayout videoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (videoToolbar == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // No id lookup is made for the root; the cast throws ClassCastException if the inflated root
      // is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new DoubtFeedVideoBinding((LinearLayout) rootView, description, likeCommentShareBinding,
          thumbnail, thumbnailContainer, toolbarBack, videoFrame, videoImage, videoProgressBar,
          videoToolbar, videoView, rootLayout);
    }
    // Reached only by a break, so id still holds the missing view's id, which getResourceName
    // turns into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
