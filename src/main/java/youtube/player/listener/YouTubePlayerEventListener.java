package youtube.player.listener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;

import uq.a_2;

/**
 * Receives each player event along with the player that raised it. Implementers must supply all
 * ten methods, even the ones they ignore.
 */
public interface YouTubePlayerEventListener {
    void onApiChange(a_2 youTubePlayer);

    void onCurrentSecond(a_2 youTubePlayer, float second);

    void onError(a_2 youTubePlayer, PlayerError error);

    void onPlaybackQualityChange(a_2 youTubePlayer, PlaybackQuality playbackQuality);

    void onPlaybackRateChange(a_2 youTubePlayer, PlaybackRate playbackRate);

    void onReady(a_2 youTubePlayer);

    void onStateChange(a_2 youTubePlayer, PlayerState state);

    void onVideoDuration(a_2 youTubePlayer, float duration);

    void onVideoId(a_2 youTubePlayer, String videoId);

    /**
     * loadedFraction is passed through exactly as the player reports it.
     */
    void onVideoLoadedFraction(a_2 youTubePlayer, float loadedFraction);
}
