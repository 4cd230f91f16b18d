package app.network;

import u20.p_2;

public final class YouTubePlayerExtensionsKt {
    /**
     * With autoPlay this calls b, otherwise a. Both get the same id and start second.
     */
    public static final void loadOrCueVideo(uq.a_2 youTubePlayer, boolean autoPlay, String videoId, float startSeconds) {
        p_2.f(youTubePlayer, "<this>");
        p_2.f(videoId, "videoId");
        if (autoPlay) {
            youTubePlayer.b(videoId, startSeconds);
        } else {
            youTubePlayer.a(videoId, startSeconds);
        }
    }
}
