/*
 * Shows a doubt's video in a dialog without changing screen orientation, and returns the playback
 * position when the dialog closes. The arguments from newInstance give the URL, start time, id,
 * rotation and play state. 300 ms after inflation, a fresh ExoPlayer from the shared PlayerManager
 * is attached, prepared and moved to the start time. Both the back button and the full-screen icon
 * close through canProceed, which records position and play state, releases the shared player,
 * posts an update event if playback was on, and dismisses.
 */
package app.solvarex;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import app.base.BaseDialogFragment;
import app.solvarex.VideoPlayerFragmentBinding;
import app.media.sync.LegacyVideoCacheManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.doubt.ui.DoubtDetailsActivity;

public class PortraitVideoFragment extends BaseDialogFragment {

    public VideoPlayerFragmentBinding binding;
    public String doubtId;

    @Override
    public int getStyleRes() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.doubt_full_video_player_fragment;
    }

    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        binding = VideoPlayerFragmentBinding.bind(view);

        // Get arguments from Bundle
        Bundle args = getArguments();
        String videoUrl = args.getString("url");
        long currentPosition = args.getLong("start_time");
        doubtId = args.getString("id");
        int orientation = args.getInt("orientation");
        boolean isMediaPlaying = args.getBoolean("playing");

        // The saved orientation value is applied as the texture view's rotation in degrees.
        binding.videoView.setTextureViewRotation(orientation);
        MainApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task is not cancelled when the view goes away, so it exits here if
                // onDestroyView has already cleared the binding.
                if (binding == null) {
                    return;
                }
                // createExoPlayer releases any player PlayerManager already holds before building
                // this one.
                ExoPlayer exoPlayer = PlayerManager.getInstance().createExoPlayer(getBaseActivity(), "Portrait Mode");
                binding.videoView.setPlayer(exoPlayer);
                exoPlayer.setPlayWhenReady(isMediaPlaying);
                binding.videoView.setControllerVisibilityListener(playerControlListener);
                MediaSource mediaSource =
                        LegacyVideoCacheManager.getInstance().getHlsMediaSourceFactory().createMediaSource(MediaItem.fromUri(videoUrl));
                exoPlayer.prepare(mediaSource);
                // Seeking after prepare resumes at the passed position, so 42000 ms resumes at 42
                // seconds.
                exoPlayer.seekTo(currentPosition);
            }
        }, 300);


        binding.toolbarBack.setOnClickListener(v -> onCloseClick(v));
        view.findViewById(R.id.exo_fullscreen_icon).setOnClickListener(v -> onFullscreenIconClick(v));
    }

    private void onCloseClick(View v) {
        dismissPlayer();
    }

    private void onFullscreenIconClick(View v) {
        dismissPlayer();
    }

    public PlayerControlView.VisibilityListener playerControlListener = new PlayerControlView.VisibilityListener() {
        @Override
        public void onVisibilityChange(int visibility) {
            // The toolbar follows the visibility of the player controls.
            binding.videoToolbar.setVisibility(visibility);
        }
    };

    public static PortraitVideoFragment newInstance(String videoUrl, long currentPosition, boolean isMediaPlaying, String doubtId, int orientation) {
        PortraitVideoFragment fragment = new PortraitVideoFragment();
        Bundle args = new Bundle();
        args.putString("url", videoUrl);
        args.putLong("start_time", currentPosition);
        args.putString("id", doubtId);
        args.putInt("orientation", orientation);
        args.putBoolean("playing", isMediaPlaying);
        fragment.setArguments(args);
        return fragment;
    }

    public void dismissPlayer() {
        canProceed();
    }

    @Override
    public boolean canProceed() {
        int currentPosition = 0;
        boolean isMediaPlaying = false;
        if (PlayerManager.getInstance().getExoPlayer() != null){
            // Read before release, which clears the shared player; with no player the defaults
            // stay 0 and false, so no event is posted.
            currentPosition = (int) PlayerManager.getInstance().getExoPlayer().getCurrentPosition();
            isMediaPlaying = PlayerManager.getInstance().getExoPlayer().getPlayWhenReady();
        }
        PlayerManager.getInstance().releaseExoPlayer();
        // Details screens get the details event and other hosts the feed event, each carrying the
        // doubt id and the position in milliseconds.
        if (getBaseActivity() instanceof DoubtDetailsActivity) {
            ((DoubtDetailsActivity) getBaseActivity()).getRootView().setElevation(5);
            if (isMediaPlaying) {
                MainApp.getInstance().getAppHelper().postEvent("doubt_video_update_details", Pair.create(doubtId, currentPosition));
            }
        }else {
            if (isMediaPlaying) {
                MainApp.getInstance().getAppHelper().postEvent("doubt_video_update_feed", Pair.create(doubtId, currentPosition));
            }
        }
        // Unlike the full-screen variant, closing here changes no orientation or window flags.
        dismiss();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the delayed setup task sees null and skips player creation.
        binding = null;
    }
}
