package video;

/**
 * A way of playing a local video in a VideoView: start it, stop it, and delete what playing it
 * left behind.
 */
public interface VideoPlayer {
    void play();

    void stop();

    void deleteVideo();
}
