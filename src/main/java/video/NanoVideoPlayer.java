/*
 * Streams a video file in place through a local VideoServer and points the VideoView at its
 * loopback URL. play() starts the server, moving to the next port on each failure, then sets up
 * the client, and stop() stops the server.
 */
package video;

import android.widget.VideoView;

import app.syvirix.videos.VideoLogWriter;
import com.torvador.app.AppConfig;
import com.torvador.modules.syvirix.video.videoserver.VideoServer;
import com.torvador.utils.Logger2;

import java.io.IOException;

public class NanoVideoPlayer implements VideoPlayer {

    public final String videoPath;
    public final VideoView videoView;
    public VideoServer server;
    /**
     * Static, so a port advanced by one instance's failures is where the next instance starts.
     */
    public static int serverPort = 9875;
    public StringBuilder log;
    public int portAttempts;

    public NanoVideoPlayer(String videoPath, VideoView videoView) {
        this.videoPath = videoPath;
        this.videoView = videoView;
        portAttempts = 1;
    }

    @Override
    public void play() {
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("pvd", "Playing via Nano ====== ");
        }

        log = new StringBuilder();
        if (startServer()) {
            log.append(" Server port ").append(serverPort).append("\n");
            startClient();
        } else {
            log.append(" No Port after 3 tries \n ");
        }
        VideoLogWriter.appendVideoLog(log.toString());
    }


    /**
     * Nothing to delete, since the source file is streamed without making a copy.
     */
    @Override
    public void deleteVideo() {
    }

    @Override
    public void stop() {
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("pvd", "inside stopVideo via Nano ====== ");
        }

        if (server != null) {
            server.stop();
        }
    }

    // Tries up to 3 ports, moving to the next one on each failure
    public final boolean startServer() {
        // Example from 9875: failures try 9875, 9876 and 9877, then the fourth call sees
        // portAttempts 4, resets it to 1 and returns false, leaving serverPort at 9878.
        if (portAttempts > 3) {
            portAttempts = 1;
            return false;
        }
        try {
            server = new VideoServer(serverPort);
            server.serveFile(videoPath, "/", "video/mp4");
            log.append(" Video Path ").append(videoPath).append("\n");
            server.start();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            serverPort++;
            log.append(" Server trying port ").append(serverPort).append("\n");
            portAttempts++;
            return startServer();
        }
    }

    public final void startClient() {
        // Uses the port the server actually bound, with the file served at the root path.
        String url = "http://127.0.0.1:" + serverPort;
        videoView.setVideoPath(url);
        log.append(" Client ").append(url).append("\n");
        videoView.requestFocus();
        videoView.start();
    }

}
