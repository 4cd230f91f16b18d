/*
 * Callback interface with one method per player event, each receiving the YouTubePlayer that
 * raised it plus the event's value, typed with the library's PlayerConstants enums for errors,
 * quality, rate and state. Implementers must supply all ten methods, since none has a default
 * body.
 */
package youtube.player.listener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface YouTubePlayerEventListener {
    void onApiChange(YouTubePlayer youTubePlayer);

    /**
     * The float parameters carry position, duration and loaded fraction as raw values; this
     * interface fixes no unit or range.
     */
    void onCurrentSecond(YouTubePlayer youTubePlayer, float second);

    void onError(YouTubePlayer youTubePlayer, PlayerError error);

    void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlaybackQuality playbackQuality);

    void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlaybackRate playbackRate);

    void onReady(YouTubePlayer youTubePlayer);

    void onStateChange(YouTubePlayer youTubePlayer, PlayerState state);

    void onVideoDuration(YouTubePlayer youTubePlayer, float duration);

    void onVideoId(YouTubePlayer youTubePlayer, String videoId);

    void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float loadedFraction);
}
