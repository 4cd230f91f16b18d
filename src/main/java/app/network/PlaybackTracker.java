/*
 * Listens to a YouTube player and remembers the current video id, the playback second, whether it
 * is playing and the last HTML5 player error. playPendingVideo uses that state to reload the same
 * video at the same second after such an error. autoPlay, toggled by the enable and disable
 * methods, decides whether a playing video is loaded or only cued.
 */
package app.network;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackTracker
extends AbstractYouTubePlayerListener {
    /**
     * Starts false, so until enableAutoPlay is called a reload only cues the video.
     */
    public boolean autoPlay;
    public float currentSecond;
    public PlayerConstants.PlayerError error;
    public boolean playing;
    public String videoId;

    public final void disableAutoPlay() {
        this.autoPlay = false;
    }

    public final void enableAutoPlay() {
        this.autoPlay = true;
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        this.currentSecond = second;
    }

    @Override
    public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError playerError) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        Intrinsics.checkNotNullParameter(playerError, "error");
        // Other kinds of error are not recorded and leave any stored HTML5 error in place.
        if (playerError == PlayerConstants.PlayerError.HTML_5_PLAYER) {
            this.error = playerError;
        }
    }

    // Reloads the last video after an HTML5 player error, from the last known second.
    public final void playPendingVideo(YouTubePlayer youTubePlayer) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        String pendingVideoId = this.videoId;
        if (pendingVideoId == null) {
            // With no video id seen yet, nothing is reloaded and the stored error is kept.
            return;
        }
        boolean wasPlaying = this.playing;
        // A video that was playing is loaded or cued according to autoPlay. A stopped one always
        // is cued, as loadOrCueVideo does without autoPlay.
        if (wasPlaying && this.error == PlayerConstants.PlayerError.HTML_5_PLAYER) {
            // Example: a video playing at 42.5 seconds with autoPlay on gives loadVideo(id, 42.5).
            YouTubePlayerExtensionsKt.loadOrCueVideo(youTubePlayer, this.autoPlay, pendingVideoId, this.currentSecond);
        } else if (!wasPlaying && this.error == PlayerConstants.PlayerError.HTML_5_PLAYER) {
            youTubePlayer.cueVideo(pendingVideoId, this.currentSecond);
        }
        // Clearing the error means a second call does nothing until another HTML5 error arrives.
        this.error = null;
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState playerState) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        Intrinsics.checkNotNullParameter(playerState, "state");
        switch (playerState) {
            case ENDED:
            case PAUSED:
                this.playing = false;
                break;
            case PLAYING:
                this.playing = true;
                break;
            // Any other state leaves the playing flag as it was.
            default:
                break;
        }
    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        this.videoId = videoId;
    }
}
