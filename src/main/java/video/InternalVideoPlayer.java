/*
 * Plays a video by copying the source file to a fixed path under the app's files directory and
 * pointing the VideoView at that copy. play() prepares the directory and copies on the
 * BackgroundHandler, then posts playback to MainApp's handler, and deleteVideo() removes the copy.
 * The directory and file path are static, so every instance writes to and deletes the same file.
 */
package video;

import android.net.Uri;
import android.widget.VideoView;

import app.file.FileUtils;
import app.io.files.FileCopier;
import app.syvirix.videos.VideoLogWriter;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.utils.BackgroundHandler;
import com.torvador.utils.Logger2;

import java.io.File;
import java.io.IOException;

public class InternalVideoPlayer implements VideoPlayer {

    /**
     * Computed once at class load from MainApp's files directory, so MainApp must be initialized
     * before this class is first used.
     */
    public static final String decryptDir = MainApp.getInstance().getFilesDir() + "/examplepv";

    public static final String decryptedFilePath = decryptDir + File.separator + "decrypted.mp4";

    public String sourcePath;
    public VideoView videoView;
    public StringBuilder log;

    public InternalVideoPlayer(String sourcePath, VideoView videoView) {
        this.sourcePath = sourcePath;
        this.videoView = videoView;
    }

    @Override
    public void play() {
        // A fresh log for each play call; the background steps append to it and write it to the
        // video log.
        log = new StringBuilder();

        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("pvd", "Playing via Internal way  ");
        }
        BackgroundHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Runs before the copy so the directory exists and holds nothing else when the new
                // file is written.
                emptyVideoDir();
                String destPath = getDecryptedFilePath();
                boolean isOk = FileCopier.copyFile(sourcePath, destPath);
                if (isOk) {
                    if (AppConfig.getInstance().isStrictMode()) {
                        Logger2.debugLog("pvd", "Decryption in Internal success, play video  ");
                    }

                    // Playback is handed to MainApp's handler instead of running on the background
                    // thread that did the copy.
                    MainApp.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            playDecryptedVideo();
                        }
                    });
                } else {
                    log.append(" Making decrypted file process FAILED  \n ");
                    if (AppConfig.getInstance().isStrictMode()) {
                        Logger2.debugLog("pvd", "Making decrypted file process FAILED ");
                    }
                }
                VideoLogWriter.appendVideoLog(log.toString());

            }
        });
    }


    @Override
    public void deleteVideo() {
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("pvd", "Internal way, Going to delete Video  " + decryptedFilePath);
        }
        File file = new File(decryptedFilePath);
        if (file.exists())
            file.delete();
    }


    /**
     * Creates the directory with mkdir when it is absent, otherwise clears its contents; an
     * IOException from clearing is printed, not rethrown.
     */
    public final void emptyVideoDir() {
        File videoDir = new File(decryptDir);
        try {
            if (!videoDir.exists()) {
                videoDir.mkdir();
            } else {
                log.append(" Making decrypted file process FAILED \n ");
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("pvd", "Dir found and going to empty  " + decryptDir);
                }
                FileUtils.clearDirectory(videoDir);
                VideoLogWriter.appendVideoLog(log.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the plain file path as a Uri, then focuses and starts the view.
     */
    public final void playDecryptedVideo() {
        Uri uri = Uri.parse(InternalVideoPlayer.getDecryptedFilePath());
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.start();
    }

    public static String getDecryptedFilePath() {
        return decryptedFilePath;
    }

    /**
     * No-op: playback is not stopped here and the copied file stays until deleteVideo runs.
     */
    @Override
    public void stop() {
        //do nothing
    }
}
