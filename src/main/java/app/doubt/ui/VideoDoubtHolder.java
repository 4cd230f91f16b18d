/*
 * Feed row for a video doubt that switches in place between a thumbnail and an inline ExoPlayer
 * taken from the shared PlayerManager. Tapping the thumbnail starts playback, toolbarBack stops
 * it, the fullscreen icon hands the stream to a full-screen fragment, and the description opens
 * the doubt detail. Playing state and playback position live on the item's topic data, so a rebind
 * after scrolling resumes where it left off. A one-second handler loop keeps the saved position
 * current.
 */
package app.doubt.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.binding.DoubtFeedVideoBinding;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;

import app.model3.TopicListener;

import app.solvarex.FullscreenVideoFragment;
import app.solvarex.PortraitVideoFragment;
import app.solvarex.PlayerManager;

import app.media.sync.LegacyVideoCacheManager;

import app.navigation.DeepLinkHandler;

import app.analytics.AnalyticsTracker;

import app.timeline.expand.TimelineUtils;

import doubt.util.DoubtUtils;

public class VideoDoubtHolder extends DoubtAnswerHolder {

    public DoubtFeedVideoBinding binding;
    /**
     * new Handler() binds to the looper of the thread that builds the holder, and progressUpdater
     * is posted on it.
     */
    public Handler handler = new Handler();

    public VideoDoubtHolder(BaseActivity activity, DoubtFeedVideoBinding binding, TopicListener listener, int sourcePrage) {
        super(activity, binding.getRoot(), listener, sourcePrage);
        this.binding = binding;
        binding.thumbnail.setOnClickListener(this::onOverflowClicked);
        binding.toolbarBack.setOnClickListener(this::onAvatarClicked);
        if(binding.getRoot().findViewById(R.id.exo_fullscreen_icon) !=null) {
            binding.getRoot().findViewById(R.id.exo_fullscreen_icon).setOnClickListener(this::onCommentContainerClicked);
        }
        binding.description.setOnClickListener(this::onCommentClicked);
    }

    /**
     * Shows and hides videoToolbar together with the player controls.
     */
    public PlayerControlView.VisibilityListener controllerVisibilityListener = new PlayerControlView.VisibilityListener() {
        @Override
        public void onVisibilityChange(int visibility) {
            binding.videoToolbar.setVisibility(visibility);
        }
    };

    public void stopPlayback() {
        binding.thumbnailContainer.setVisibility(View.VISIBLE);
        binding.videoFrame.setVisibility(View.GONE);
        // The position is read before releaseExoPlayer, since after release there is no player to
        // read it from; startPlayback later seeks back to it.
        doubt.getTopicData().setPlaying(false);
        if(PlayerManager.getInstance().getExoPlayer() != null) {
            doubt.getTopicData().setPlaybackPosition((int) PlayerManager.getInstance().getExoPlayer().getCurrentPosition());
        }
        PlayerManager.getInstance().releaseExoPlayer();

        // Stops the one-second position loop started by scheduleProgressUpdate.
        handler.removeCallbacks(progressUpdater);

    }

    /**
     * Calls scheduleProgressUpdate, which posts this runnable again, forming a loop that runs
     * until removeCallbacks in stopPlayback or bind.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            scheduleProgressUpdate();
        }
    };
    public final void startPlayback() {
        // With no URL the row stays on its thumbnail and only an error toast shows.
        if(TextUtils.isEmpty(doubt.getTopicData().getUrl())) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.something_went_wrong), ToastType.ERROR);

            return;
        }

        binding.thumbnailContainer.setVisibility(View.GONE);
        binding.videoFrame.setVisibility(View.VISIBLE);
        binding.videoView.setTextureViewRotation(doubt.getTopicData().getRotation());
        // Sends the adapter position in a doubt_playing_item_update event before marking this item
        // as playing.
        MainApp.getInstance().getAppHelper().sendEvent("doubt_playing_item_update", position);
        doubt.getTopicData().setPlaying(true);
        ExoPlayer player = PlayerManager.getInstance().createExoPlayer(activity,doubt.getTopicData().getDescription());
        binding.videoView.setPlayer(player);


        player.setPlayWhenReady(true);
        binding.videoView.setControllerVisibilityListener(controllerVisibilityListener);
        // The video view, the thumbnail container and the thumbnail all take the same height from
        // TimelineUtils.getVideoHeight for the item's rotation.
        binding.videoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, TimelineUtils.getVideoHeight(doubt.getTopicData().getRotation())));

        binding.thumbnailContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TimelineUtils.getVideoHeight(doubt.getTopicData().getRotation())));
        binding.thumbnail.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, TimelineUtils.getVideoHeight(doubt.getTopicData().getRotation())));

        // The HLS master playlist sits next to the uploaded mp4.
        String masterUrl = doubt.getTopicData().getUrl().replace(".mp4", "/masterpl.m3u8");
        // For example .../clip.mp4 becomes .../clip/masterpl.m3u8; every ".mp4" in the URL is
        // replaced, not only the suffix.
        player.prepare(LegacyVideoCacheManager.getInstance().getHlsMediaSourceFactory().createMediaSource(MediaItem.fromUri(masterUrl)));

        // Seeking to the position saved by stopPlayback or the loop lets a rebound row continue
        // where it was.
        player.seekTo(doubt.getTopicData().getPlaybackPosition());
        scheduleProgressUpdate();
    }

    public void openFullscreen() {
        // Portrait rotations open FullscreenVideoFragment and others open PortraitVideoFragment.
        // Both get the HLS URL, the current position and the play-when-ready state, so
        // PlayerManager must still hold a player when this runs.
        if (TimelineUtils.isPortraitRotation(doubt.getTopicData().getRotation())) {
            FullscreenVideoFragment videoFragment = FullscreenVideoFragment.newInstance(
                    doubt.getTopicData().getUrl().replace(".mp4", "/masterpl.m3u8"),
                    PlayerManager.getInstance().getExoPlayer().getCurrentPosition(),
                    PlayerManager.getInstance().getExoPlayer().getPlayWhenReady(),
                    doubt.getTopicData().getTopicId(),
                    doubt.getTopicData().getRotation()
            );
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.drawer_layout, videoFragment).commit();
        } else {
            PortraitVideoFragment videoFragment = PortraitVideoFragment.newInstance(
                    doubt.getTopicData().getUrl().replace(".mp4", "/masterpl.m3u8"),
                    PlayerManager.getInstance().getExoPlayer().getCurrentPosition(),
                    PlayerManager.getInstance().getExoPlayer().getPlayWhenReady(),
                    doubt.getTopicData().getTopicId(),
                    doubt.getTopicData().getRotation()
            );
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.drawer_layout, videoFragment).commit();

        }

        // The inline view then falls back to the thumbnail and the item is marked not playing, so
        // a rebind will not restart it inline.
        binding.thumbnailContainer.setVisibility(View.VISIBLE);
        binding.videoFrame.setVisibility(View.GONE);
        doubt.getTopicData().setPlaying(false);
    }

    public void prepareAndPlay() {

        // Builds the web URL for the topic only for the play analytics event, then starts
        // playback.
        String postUrl = DeepLinkHandler.buildWebUrl("DOUBT", "" + doubt.getTopicData().getTopicId());
        AnalyticsTracker.trackPlayClicked("" + doubt.getTopicData().getTopicId(), "video", "doubt", postUrl);

        startPlayback();
    }

    @Override
    public void bind(DoubtDataModel doubt, int position) {
        super.bind(doubt, position);
        // Clearing the image first keeps a recycled row from showing the previous video's
        // thumbnail while the new one loads.
        binding.thumbnail.setImageResource(0);
        binding.likeCommentShare.actionContainer.setVisibility(View.VISIBLE);

        binding.thumbnailContainer.setVisibility(View.VISIBLE);
        binding.videoFrame.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(doubt.getTopicData().getDescription())) {
            binding.description.setText(doubt.getTopicData().getDescription());
            binding.description.setVisibility(View.VISIBLE);
        } else {
            binding.description.setVisibility(View.GONE);
        }

        String thumbnail = null;
        if (doubt.getTopicData() != null && !TextUtils.isEmpty(doubt.getTopicData().getUrl())) {
            // The thumbnail sits beside the video: .../clip.mp4 maps to
            // .../clip/thumb.0000000.jpg. With no URL it stays null.
            thumbnail = doubt.getTopicData().getUrl().replace(".mp4", "/thumb.0000000.jpg");
        }

        // Cancels a position loop left from the item this holder showed before, which would
        // otherwise write positions into the newly bound item.
        handler.removeCallbacks(progressUpdater);

        // An item still marked playing, for example after scrolling back to it, gets a fresh
        // player from startPlayback, which seeks to its saved position.
        if(doubt.getTopicData().isPlaying()) {
            startPlayback();
        } else {

            binding.thumbnailContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TimelineUtils.getVideoHeight(doubt.getTopicData().getRotation())));
            binding.thumbnail.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, TimelineUtils.getVideoHeight(doubt.getTopicData().getRotation())));
        }
        DoubtUtils.loadRotatedDraweeImage(binding.thumbnail, thumbnail, doubt.getTopicData().getRotation());
    }


    private void onOverflowClicked(View view) {
        prepareAndPlay();
    }

    private void onAvatarClicked(View view) {
        stopPlayback();
    }


    private void onCommentContainerClicked(View view) {
        openFullscreen();
    }

    private void onCommentClicked(View view) {
        openDetail();
    }

    // Saves the playback position once a second while the video plays.
    public final void scheduleProgressUpdate() {

        if(doubt.getTopicData().isPlaying() && PlayerManager.getInstance().getExoPlayer() != null) {
            doubt.getTopicData().setPlaybackPosition((int) PlayerManager.getInstance().getExoPlayer().getCurrentPosition());
        }
        // Reposted even when nothing plays, so the loop lasts until a removeCallbacks call cancels
        // it.
        handler.postDelayed(progressUpdater, 1000);
    }

    public void openDetail() {
        DoubtUtils.openDoubtDetails(activity, doubt.getTopicData());
    }
}
