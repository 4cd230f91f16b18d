package app.network;

import kotlin.jvm.internal.Intrinsics;

public final class YouTubePlayerExtensionsKt {
    /**
     * With autoPlay this calls b, otherwise a. Both get the same id and start second.
     */
    public static final void loadOrCueVideo(uq.a_2 youTubePlayer, boolean autoPlay, String videoId, float startSeconds) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "<this>");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        if (autoPlay) {
            youTubePlayer.b(videoId, startSeconds);
        } else {
            youTubePlayer.a(videoId, startSeconds);
        }
    }
}
