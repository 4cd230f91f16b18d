/*
 * Plays a doubt's video in a landscape, full-screen dialog and hands the playback position back
 * when the dialog closes. newInstance packs the URL, start time, id, rotation and play state into
 * the arguments. onViewInflated reads them, forces landscape and full-screen, and after a 300 ms
 * delay builds an ExoPlayer through the shared PlayerManager. An orientation listener re-applies
 * full-screen whenever the device turns to either landscape side. Closing goes through canProceed,
 * which records position and play state, releases the player, posts an update event if playback
 * was on, restores portrait and dismisses.
 */
package app.solvarex;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Pair;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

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

public class FullscreenVideoFragment extends BaseDialogFragment {

    public VideoPlayerFragmentBinding binding;
    public ImageView fullscreenIcon;
    public OrientationEventListener orientationListener;
    public String doubtId;
    /**
     * Kept in a field so canProceed and onDestroyView can cancel a setup that has not run yet.
     */
    private Runnable playerSetupRunnable;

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

        fullscreenIcon = view.findViewById(R.id.exo_fullscreen_icon);

        // Get arguments from Bundle
        Bundle args = getArguments();
        // The fragment must be created through newInstance, since these keys and a non-null
        // argument bundle are required.
        String videoUrl = args.getString("url");
        long currentPosition = args.getLong("start_time");
        doubtId = args.getString("id");
        int orientation = args.getInt("orientation");
        boolean isMediaPlaying = args.getBoolean("playing");

        // The listener must exist before enable below, and enterFullscreen needs binding and
        // fullscreenIcon, both of which are set above.
        setupOrientationListener();
        enterFullscreen();

        orientationListener.enable();
        binding.videoView.setTextureViewRotation(orientation);
        playerSetupRunnable = new Runnable() {
            @Override
            public void run() {
                ExoPlayer exoPlayer = PlayerManager.getInstance().createExoPlayer(getBaseActivity(), "Landscape Mode");
                binding.videoView.setPlayer(exoPlayer);
                exoPlayer.setPlayWhenReady(isMediaPlaying);
                binding.videoView.setControllerVisibilityListener(playerControlListener);
                MediaSource mediaSource =
                        LegacyVideoCacheManager.getInstance().getHlsMediaSourceFactory().createMediaSource(MediaItem.fromUri(videoUrl));
                exoPlayer.prepare(mediaSource);
                exoPlayer.seekTo(currentPosition);
            }
        };
        // The player is built 300 ms later on the app handler. Seeking after prepare resumes
        // playback at the passed position, so 42000 resumes at 42 seconds.
        MainApp.getInstance().getHandler().postDelayed(playerSetupRunnable, 300);


        binding.toolbarBack.setOnClickListener(v -> onFullscreenClick(v));
        fullscreenIcon.setOnClickListener(v -> onFullscreenIconClick(v));
    }

    private void onFullscreenClick(View v) {
        exitFullscreen();
    }

    private void onFullscreenIconClick(View v) {
        exitFullscreen();
    }

    public PlayerControlView.VisibilityListener playerControlListener = new PlayerControlView.VisibilityListener() {
        @Override
        public void onVisibilityChange(int visibility) {
            // The toolbar hides and shows together with the player controls.
            binding.videoToolbar.setVisibility(visibility);
        }
    };

    public static FullscreenVideoFragment newInstance(String videoUrl, long currentPosition, boolean isPlaying, String doubtId, int orientation) {
        FullscreenVideoFragment fragment = new FullscreenVideoFragment();
        Bundle args = new Bundle();
        args.putString("url", videoUrl);
        args.putLong("start_time", currentPosition);
        args.putString("id", doubtId);
        args.putInt("orientation", orientation);
        args.putBoolean("playing", isPlaying);
        fragment.setArguments(args);
        return fragment;
    }

    public void exitFullscreen() {
        canProceed();
    }

    @Override
    public boolean canProceed() {
        // Cancels a pending player setup so no new player is created after the dialog closes.
        MainApp.getInstance().getHandler().removeCallbacks(playerSetupRunnable);
        int currentPosition = 0;
        boolean isMediaPlaying = false;
        if (PlayerManager.getInstance().getExoPlayer() != null){
            // Position and play state are read before release, which clears the shared player; the
            // position is narrowed to int milliseconds.
            currentPosition = (int) PlayerManager.getInstance().getExoPlayer().getCurrentPosition();
            isMediaPlaying = PlayerManager.getInstance().getExoPlayer().getPlayWhenReady();
        }
        PlayerManager.getInstance().releaseExoPlayer();
        // Inside DoubtDetailsActivity the update goes to the details event, elsewhere to the feed
        // event; either is posted only when playWhenReady was true and carries the doubt id and
        // position.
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
        // Returns the host to sensor portrait and drops the full-screen window flag set by
        // enterFullscreen.
        getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        getBaseActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Disabling stops further landscape callbacks from calling enterFullscreen after
        // dismissal.
        orientationListener.disable();
        dismiss();
        return true;
    }

    public final void setupOrientationListener() {
        orientationListener = new OrientationEventListener(getBaseActivity()) {
            private static final int ANGLE_TOLERANCE = 10; // Tolerance range for detecting orientations

            @Override
            public void onOrientationChanged(int orientation) {
                // Define landscape ranges (with tolerance)
                if ((isWithinAngle(orientation, 90, ANGLE_TOLERANCE)) ||
                        (isWithinAngle(orientation, 270, ANGLE_TOLERANCE))) {
                    // Device is in landscape
                    if (getBaseActivity() != null) {
                        // Briefly allows free sensor orientation, then enterFullscreen sets sensor
                        // landscape again and re-applies the window flag and icon.
                        getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        enterFullscreen();
                    }
                }
            }

            // The bounds are exclusive: with tolerance 10, a target of 90 matches 81 to 99 and 270
            // matches 261 to 279, while 80 or 100 do not; the unknown reading of -1 never matches.
            public final boolean isWithinAngle(int orientation, int targetAngle, int tolerance) {
                return (orientation > targetAngle - tolerance && orientation < targetAngle + tolerance);
            }
        };
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the delayed setup so it cannot run against the cleared binding.
        MainApp.getInstance().getHandler().removeCallbacks(playerSetupRunnable);
        binding = null;
    }

    public final void enterFullscreen() {
        // Set fullscreen layout params
        getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        binding.videoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getBaseActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullscreenIcon.setImageResource(R.drawable.ic_fullscreen_shrink);
        // The tag stores the drawable id so other code can tell which icon is showing.
        fullscreenIcon.setTag(R.drawable.ic_fullscreen_shrink);
    }
}
