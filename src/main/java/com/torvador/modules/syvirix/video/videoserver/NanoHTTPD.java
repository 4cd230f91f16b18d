package com.torvador.modules.syvirix.video.videoserver;

/**
 * The app's local HTTP server base, on the NanoHTTPD library. videoServed tells the player screen
 * whether the local server has already handed the video to a client: while it is false, a playback
 * error falls back to the internal player.
 */
public abstract class NanoHTTPD extends fi.iki.elonen.NanoHTTPD {

    public static boolean videoServed;

    protected NanoHTTPD(int port) {
        super("127.0.0.1", port);
    }
}
