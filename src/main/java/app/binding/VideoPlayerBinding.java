/*
 * Binds a video player screen whose root FrameLayout also serves as the video container, holding a
 * toolbar with a back button, an image, a progress bar and a PlayerView. bind looks up six
 * children in a fixed order and throws on the first missing ID. videoContainer is taken from the
 * root itself, so rootView and videoContainer are one object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.torvador.app.R;
import com.torvador.modules.doubt.ui.PlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final FrameLayout videoFl;

  @NonNull
  public final ImageView videoIv;

  @NonNull
  public final ProgressBar videoProgressBar;

  @NonNull
  public final RelativeLayout videoToolbar;

  @NonNull
  public final PlayerView videoView;

  public VideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView toolbarBack,
      @NonNull FrameLayout videoContainer, @NonNull FrameLayout videoFl,
      @NonNull ImageView videoIv, @NonNull ProgressBar videoProgressBar,
      @NonNull RelativeLayout videoToolbar, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
    this.videoContainer = videoContainer;
    this.videoFl = videoFl;
    this.videoIv = videoIv;
    this.videoProgressBar = videoProgressBar;
    this.videoToolbar = videoToolbar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById never matches the root; since it
      // sits after only one lookup, a root that is not a FrameLayout throws ClassCastException
      // before the later IDs are checked.
      FrameLayout videoContainer = (FrameLayout) rootView;

      id = R.id.video_fl;
      FrameLayout videoFl = ViewBindings.findChildViewById(rootView, id);
      if (videoFl == null) {
        break missingId;
      }

      id = R.id.video_iv;
      ImageView videoIv = ViewBindings.findChildViewById(rootView, id);
      if (videoIv == null) {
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
      // video_view must be this module's PlayerView type in the layout; any other view class with
      // this ID fails the implicit cast here.
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // videoContainer is passed twice, as rootView and as videoContainer, so getRoot and
      // videoContainer return the same FrameLayout.
      return new VideoPlayerBinding(videoContainer, toolbarBack, videoContainer, videoFl,
          videoIv, videoProgressBar, videoToolbar, videoView);
    }
    // Only reached by a break, with id still holding the failed lookup, which is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
