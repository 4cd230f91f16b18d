package player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Hosts one YouTube player view; the host gives it the listener that loads and follows the video.
 * The view follows this fragment's view lifecycle, and is released with it.
 */
public class YoutubePlayerFragment extends Fragment {
    public YouTubePlayerView playerView;
    public YouTubePlayerListener playerListener;
    public YouTubePlayer player;
    public boolean fullscreen;
    public ViewGroup.LayoutParams layoutParams;

    /**
     * The player view takes these layout parameters when it is made, or at once if it exists.
     */
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        this.layoutParams = params;
        if (playerView != null) {
            playerView.setLayoutParams(params);
        }
    }

    /**
     * May be called before or after the view exists; the listener is attached once, when the
     * player initialises.
     */
    public void setPlayerListener(YouTubePlayerListener listener) {
        this.playerListener = listener;
        if (playerView != null && listener != null) {
            playerView.addYouTubePlayerListener(listener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        playerView = new YouTubePlayerView(inflater.getContext());
        playerView.setEnableAutomaticInitialization(false);
        if (layoutParams != null) {
            playerView.setLayoutParams(layoutParams);
        }
        getViewLifecycleOwner().getLifecycle().addObserver(playerView);
        playerView.addFullscreenListener(new FullscreenListener() {
            @Override
            public void onEnterFullscreen(@NonNull View fullscreenView, @NonNull Function0<Unit> exitFullscreen) {
                fullscreen = true;
            }

            @Override
            public void onExitFullscreen() {
                fullscreen = false;
            }
        });
        playerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                player = youTubePlayer;
            }
        });
        if (playerListener != null) {
            playerView.addYouTubePlayerListener(playerListener);
        }
        return playerView;
    }

    /**
     * Leaves the player's fullscreen mode, if it is in it.
     */
    public void exitFullScreen() {
        if (fullscreen && player != null) {
            player.toggleFullscreen();
        }
    }

    @Override
    public void onDestroyView() {
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
        player = null;
        super.onDestroyView();
    }
}
