/*
 * Full-screen player for one downloaded video whose absolute path arrives in the
 * "CURRENT_PAID_VIDEO_PATH" extra. onCreate sets up the window, VideoView and listeners, then
 * hands the path to a VideoPlayerController. onPause and onResume save and restore the position,
 * and onDestroy stops and releases everything. Playback failures arrive as app events: a failure
 * on the first route may switch to a controller of type 2, while a failure reported for the second
 * route only shows a message.
 */
package com.torvador.modules.syvirix.video;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.syvirix.video.videoserver.NanoHTTPD;
import com.torvador.utils.BackgroundHandler;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

import app.logging.CrashLogger;
import app.syvirix.SyviRixAuth;
import video.VideoPlayerController;

public class FinalVideoActivity extends BaseActivity {
    public VideoView videoView;
    public VideoPlayerController player;
    public String videoPath;

    public ContentLoadingProgressBar progressBar;
    /**
     * Event names this screen registers in onCreate and unregisters in onDestroy; both calls use
     * this same array, so the pair stays matched.
     */
    public final String[] errorEvents={"ERROR_PLAYING_VIA_NANO", "ERROR_PLAYING_VIA_IS"};

    @Override
    public int getDefaultPageId() {
        return R.string.AC_VideoCourse;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
         super.onConfigurationChanged(newConfig);
    }
    /**
     * Posted to the background handler so the file I/O stays off the UI thread. Deleting and then
     * recreating leaves an empty "videologs" file in the app files directory; a failed create is
     * only printed.
     */
    public final void resetLogFile() {
        BackgroundHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    File outFile = new File(MainApp.getInstance().getFilesDir().getAbsolutePath(), "videologs");
                    if (outFile.exists()) {
                        outFile.delete();
                    }
                    outFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, which is why this
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // These flags let the video show over the lock screen and keep the display on while it
        // plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.final_content_paid_video);
        MainApp.getInstance().getAppHelper().registerEvents(this, errorEvents);

        // On a back key the activity is finished, and the event is then still passed to the
        // controller's own handling.
        MediaController mediaController = new MediaController(this){
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    ((FinalVideoActivity) getContext()).finish();
                }
                return super.dispatchKeyEvent(event);
            }
        };

        // Initialize the ContentLoadingProgressBar
        progressBar = (ContentLoadingProgressBar) findViewById(R.id.progressBar);
        videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setMediaController(mediaController);
        mediaController.setAnchorView(videoView);
        resetLogFile();

        // Both the prepared and the info callbacks hide the loading bar, so it goes away on
        // whichever comes first; the null check covers a layout without that view.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if(getProgressBar(FinalVideoActivity.this) != null) getProgressBar(FinalVideoActivity.this).setVisibility(View.GONE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                VideoPlayerController videoPlayerController = getPlayer(FinalVideoActivity.this);
            }
        });
        // Returning true marks the error as handled, so VideoView shows no error dialog and the
        // completion listener is not called for it.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                return true;
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                if(getProgressBar(FinalVideoActivity.this) != null) getProgressBar(FinalVideoActivity.this).setVisibility(View.GONE);
                return false;
            }
        });
        // Playback starts only when a non-empty path arrived; whether the file exists is checked
        // in onResume, which closes the screen if it does not.
        if (getIntent() != null) {
            videoPath = getIntent().getStringExtra("CURRENT_PAID_VIDEO_PATH");
            if (TextUtils.isEmpty(videoPath)==false) {

                if(AppConfig.getInstance().isStrictMode()){Logger2.debugLog("pvd","Final path after combining is  "+videoPath);}
                startPlayback();
            }
        }
    }
    /**
     * -1 means no position has been saved yet, so the first onResume does not seek.
     */
    public int savedPosition =-1;

    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unregisterEvents(this,errorEvents);

        videoView.stopPlayback();
        releasePlayer();
        dismissProgressDialog();
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
        if (videoView == null) {
            return;
        }
        // Stores the position in milliseconds so onResume can seek back to it; for example,
        // pausing at 95000 ms resumes at 95000 ms.
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a file removed while the app was in the background also closes
        // the player. With an empty path, isEmpty short-circuits before any File is built.
        if (TextUtils.isEmpty(videoPath) || new File(videoPath).exists() == false) {
            if(AppConfig.getInstance().isStrictMode()){Logger2.debugLog("pvd","=== No file found at Path "+videoPath+" so closing");}

            ToastUtils.show(this, "Video File Missing", ToastType.ERROR);
            finish();
            return;
        }

        // The saved position is only seeked to here; this method does not start playback again.
        if (savedPosition > -1)
            videoView.seekTo(savedPosition);

    }

    /**
     * Creates the default controller, with no player type given, for videoPath and starts it. The
     * fallback in onEvent builds its own type-2 controller instead of calling this.
     */
    public final void startPlayback() {
        player = new VideoPlayerController(videoPath, videoView);
        player.play();
    }

    /**
     * The field keeps its reference after release, so the type check in onEvent still reads the
     * released controller's player type.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    /**
     * Dispatches on the event name; toasts and finish are posted to the main thread rather than
     * run inline.
     */
    @Override
    public void onEvent(String event, Object data) {
        if("ERROR_PLAYING_VIA_NANO".equals(event)){
            if(data instanceof Exception){
                Exception ee=(Exception)data;
                CrashLogger.getInstance().logError("ERROR_PLAYING_VIA_NANO",ee);
            }
            // finish is only posted, so when content is not ready the fallback below still runs in
            // this same call.
            if (SyviRixAuth.isContentReady()==false) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(FinalVideoActivity.this, "Video File Missing", ToastType.ERROR);
                        finish();
                    }
                });
            }
            // Only while NanoHTTPD.videoServed is false is playback retried with player type 2. A
            // controller that is already type 2 is not recreated, so a repeated failure does not loop.
            if (NanoHTTPD.videoServed==false) {
                if(AppConfig.getInstance().isStrictMode()){Logger2.debugLog("pvd","Error in playing video via Nano, going for internal way  ");}
                // The on-screen notice appears only in debug builds; strict mode only logs.
                if(AppConfig.getInstance().isDebug()){
                    MainApp.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(FinalVideoActivity.this,"Error in playing video via Nano, going for internal way  ",ToastType.ERROR);
                        }
                    });

                }
                NanoHTTPD.videoServed=false;
                // The failed controller is stopped and released before a type-2 one takes over the
                // same path and view.
                releasePlayer();
                // player type 2 is the internal playback path
                if(this.player ==null || this.player.getPlayerType() !=2){this.player =new VideoPlayerController(this.videoPath, this.videoView, 2);
                this.player.play();}
            }
        }
        // A failure on this route is final: the player is released and the user is told to contact
        // support, with no further retry.
        if("ERROR_PLAYING_VIA_IS".equals(event)){
            if(AppConfig.getInstance().isStrictMode()){Logger2.debugLog("pvd","Error in playing video via IS, asking user to contact support ");}

            if(data instanceof Exception){
                Exception ee=(Exception)data;
                CrashLogger.getInstance().logError("ERROR_PLAYING_VIA_IS",ee);
            }
            releasePlayer();
            MainApp.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(FinalVideoActivity.this,"Some problem with Video playing. Please contact support",ToastType.ERROR);

                }
            });

        }
    }

    /**
     * Static accessors that take the activity explicitly; the anonymous listeners in onCreate call
     * them with FinalVideoActivity.this.
     */
    public static ContentLoadingProgressBar getProgressBar(FinalVideoActivity _this) {
        return _this.progressBar;
    }

    public static VideoPlayerController getPlayer(FinalVideoActivity _this) {
        return _this.player;
    }

}
