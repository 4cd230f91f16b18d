/*
 * Wraps a doubt video player layout in typed fields. bind looks up the player, toolbar and back
 * button by id under the given root and builds the binding from them. getRoot then returns that
 * root for the fragment to show.
 */
package app.solvarex;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.modules.doubt.ui.PlayerView;

/**
 * Holds the views of doubt_full_video_player_fragment, the full-screen and portrait doubt video
 * players; bind throws at once if a required child is absent.
 */
public final class VideoPlayerFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final PlayerView videoView;
    public final LinearLayout videoToolbar;
    public final ImageView toolbarBack;

    public VideoPlayerFragmentBinding(@NonNull FrameLayout rootView, @NonNull PlayerView videoView,
                                      @NonNull LinearLayout videoToolbar, @NonNull ImageView toolbarBack) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.videoToolbar = videoToolbar;
        this.toolbarBack = toolbarBack;
    }

    @NonNull
    public static VideoPlayerFragmentBinding bind(@NonNull View rootView) {
        PlayerView videoView = ViewBindings.findChildViewById(rootView, R.id.video_view);
        LinearLayout videoToolbar = ViewBindings.findChildViewById(rootView, R.id.video_toolbar);
        ImageView toolbarBack = ViewBindings.findChildViewById(rootView, R.id.toolbar_back);
        // Picks the first missing view in the order video_view, video_toolbar, toolbar_back. 0
        // means all three were found, so only that first missing view is named in the error.
        int id = videoView == null ? R.id.video_view : videoToolbar == null ? R.id.video_toolbar
                : toolbarBack == null ? R.id.toolbar_back : 0;
        if (id != 0) {
            // getResourceName turns the id into its full resource name for the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast needs the layout's root to be a FrameLayout; any other root type fails here
        // with a ClassCastException.
        return new VideoPlayerFragmentBinding((FrameLayout) rootView, videoView, videoToolbar, toolbarBack);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
