package app.network;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import kotlin.jvm.internal.Intrinsics;

public final class YouTubePlayerExtensionsKt {
    /**
     * With autoPlay this loads the video (it plays), otherwise it cues it. Both get the same id and start second.
     */
    public static final void loadOrCueVideo(YouTubePlayer youTubePlayer, boolean autoPlay, String videoId, float startSeconds) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "<this>");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        if (autoPlay) {
            youTubePlayer.loadVideo(videoId, startSeconds);
        } else {
            youTubePlayer.cueVideo(videoId, startSeconds);
        }
    }
}
