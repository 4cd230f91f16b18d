package video;

import android.widget.VideoView;

import com.torvador.app.AppConfig;

/**
 * A controller class to control the playing 2 types of videos:
 * 1 ->Via Nano Server Streaming from any location in device
 * 2->via creating a decrypted file from the source file in a separate folder and playing that file
 * A player type of -1 takes the mode from the app config.
 */

public class VideoPlayerController {

    public VideoPlayer player;
    public final String videoPath;
    public final VideoView videoView;
    /**
     * Type 1 streams through the local server, and type 2 plays a copied file.
     */
    public int playerType;

    public VideoPlayerController(String videoPath, VideoView videoView) {
        this(videoPath, videoView, -1);
    }

    public VideoPlayerController(String videoPath, VideoView videoView, int playerType) {
        this.videoPath = videoPath;
        this.videoView = videoView;
        setPlayerType(playerType);
    }

    public final void setPlayerType(int playerType) {
        // -1 is resolved once, here, from the app config. Later config changes are not seen.
        if (playerType == -1) {
            this.playerType = AppConfig.getInstance().getPlayVideoMode();
        } else {
            this.playerType = playerType;
        }
    }


    public void play() {
        // A new player is built on each play.
        switch (playerType) {
            case 1:
                player = new NanoVideoPlayer(videoPath, videoView);
                break;
            case 2:
                player = new InternalVideoPlayer(videoPath, videoView);
                break;
            default:
                player = new NanoVideoPlayer(videoPath, videoView);
                break;
        }
        player.play();
    }

    public void stop() {
        // Calling stop before any play does nothing.
        if (player != null) {
            player.stop();
        }
    }

    public void release() {
        player.deleteVideo();
    }

    public int getPlayerType() {
        return playerType;
    }

}
