/*
 * Plays a video URL, passed in the launching intent, full screen, and recovers when playback
 * fails. onCreate reads the intent extras, wires the prepared, info and error listeners to the
 * VideoView, registers for the "test_video_sol_feteched" event and starts playback through
 * playVideo. When the player fails while a network is available, errorListener asks
 * StorefrontHelper.fetchVideoSolUrls for fresh URLs for one of four error codes, and allows only
 * one such request at a time. onEvent handles the event by restarting with a changed URL,
 * reporting that the video was removed, or showing VideoSolErrorDialog. savedPosition and stopped
 * carry playback state across pause, stop, resume and retry, and the dialog calls back into
 * onRetry.
 */
package com.torvador.modules.storefront.videosol;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.storefront.model.StorefrontTestVideoSol;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

/**
 * Implements RetryListener so that VideoSolErrorDialog, when shown over this activity, can call
 * onRetry from its retry button.
 */
public class VideoSolActivity extends BaseActivity implements VideoSolErrorDialog.RetryListener {

    public VideoView videoView;
    /**
     * Current playback URL; it starts as the intent extra and is replaced by onEvent when a
     * refetched URL differs from it.
     */
    public String videoUrl;
    public String packageId;
    public String quizMappingId;
    public String languageId;
    /**
     * Holds -1 when the intent omits it; passed with languageId to
     * StorefrontHelper.getVideoSolutionUrl when a refetched URL is chosen.
     */
    public int questionPosition;
    public ContentLoadingProgressBar progressBar;
    public TextView statusText;
    /**
     * Set by onStop and reset to false by the prepared or info listener, which then show the
     * paused message.
     */
    public boolean stopped;
    /**
     * Keeps a second refetch from starting while one is outstanding. It is cleared once the
     * fetch response has been handled.
     */
    public boolean errorCallPending;


    @Override
    public void onDestroy() {
        // Uses the same eventKeys array that onCreate registered with, so the listener is removed
        // for exactly those keys.
        MainApp.getInstance().getAppHelper().removeListener(this, eventKeys);
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Captured before pausing so that onResume and onRetry can seek back to it.
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a network the error dialog is shown and no seek happens; savedPosition is kept
        // for a later retry.
        if (!Utils.isNetworkConnected(MainApp.getInstance())) {
            VideoSolErrorDialog.showErrorDialog(getSelf(), getSupportFragmentManager(), getDefaultPageId());
        } else {
            hideErrorDialog();
            // The spinner stays visible until the prepared or info listener hides it.
            progressBar.setVisibility(View.VISIBLE);
            // A value of -1 means no position is recorded, as before the first pause or after
            // onEvent switched to a new URL.
            if (savedPosition > -1) {
                videoView.seekTo(savedPosition);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that playback was torn down, so the next prepare shows the paused message.
        stopped = true;
        videoView.stopPlayback();
    }

    @Override
    public void onRetry() {
        // Reinstalls the URL and then seeks to the saved position; a pause at 42000 ms followed by
        // a retry seeks to 42000 ms.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
        }
        playVideo();
        if (savedPosition > -1) {
            videoView.seekTo(savedPosition);
        }
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Quiz;
    }

    /**
     * This method will hide the dialog if showing.
     */
    public final void hideErrorDialog() {
        // The tag matches the one VideoSolErrorDialog.showErrorDialog uses; the checks skip a
        // fragment that is absent or whose dialog is not on screen.
        VideoSolErrorDialog dialog = (VideoSolErrorDialog) getSupportFragmentManager().findFragmentByTag("ERROR_DIALOG_TAG");
        if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
            dialog.dismiss();
        }
    }

    public final void playVideo() {
        // Called from onCreate, onRetry and onEvent; onCreate calls it only after its empty check,
        // and onEvent only with a non-empty URL.
        Uri uri = Uri.parse(videoUrl);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.start();
    }

    /**
     * Playback position in milliseconds to restore, or -1 when there is none.
     */
    public int savedPosition = -1;
    public final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {


        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // With no network the spinner and the message are cleared, and the retry dialog takes
            // over.
            if (!Utils.isNetworkConnected(MainApp.getInstance())) {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                VideoSolErrorDialog.showErrorDialog(getSelf(), getSupportFragmentManager(), getDefaultPageId());
            } else {
                hideErrorDialog();

                // Only these three raw codes and MEDIA_ERROR_UNKNOWN trigger a URL refetch; any
                // other code shows a fixed restart message.
                if (what == -1010 || what == -1007 || what == -1004 || what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                    statusText.setVisibility(View.GONE);
                    if (progressBar != null) progressBar.setVisibility(View.VISIBLE);


                    // errorCallPending keeps repeated errors from starting parallel fetches; it is
                    // cleared only inside the runnables that onEvent posts.
                    if (!errorCallPending) {
                        errorCallPending = true;
                        if (AppConfig.getInstance().isStrictMode()) {
                            Logger2.debugLog("vsol", "inside VSOl Screen, error came, going to make call ");
                        }
                        StorefrontHelper.fetchVideoSolUrls(VideoSolActivity.this, packageId, quizMappingId);
                    }


                } else {
                    statusText.setText("Something went wrong. \n" + "Please close and start again");
                    statusText.setVisibility(View.VISIBLE);
                    if (progressBar != null) progressBar.setVisibility(View.GONE);
                }

            }
            // Returning false reports the error to the framework as not handled.
            return false;
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features are requested before setContentView, as Android requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        //This is to keep screen on if the screen does not have any activity
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.video_sol_layout);
        MainApp.getInstance().getAppHelper().addListener(this, eventKeys);

        // A back key event reaching the controller finishes the activity, and the event is still
        // passed on to the default handling.
        MediaController controller = new MediaController(this) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    ((VideoSolActivity) getContext()).finish();
                }
                return super.dispatchKeyEvent(event);
            }
        };
        progressBar = findViewById(R.id.progressBar);
        statusText = findViewById(R.id.pause_video_test);

        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(controller);
        controller.setAnchorView(videoView);
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                // Any info event hides the spinner; if the player is not playing at that moment,
                // the paused message is shown and stopped is cleared.
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                if (!mediaPlayer.isPlaying()) {
                    statusText.setText(getString(R.string.video_paused));
                    statusText.setVisibility(View.VISIBLE);
                    stopped = false;
                }
                return false;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                // stopped is true only after onStop, so a prepare that follows a stop shows the
                // paused message once.
                if (stopped) {
                    statusText.setText(getString(R.string.video_paused));
                    statusText.setVisibility(View.VISIBLE);
                    stopped = false;
                }
            }
        });

        videoView.setOnErrorListener(errorListener);


        quizMappingId = getIntent().getStringExtra("INTENT_QUIZ_MAPPING_ID");
        packageId = getIntent().getStringExtra("INTENT_PACKAGE_ID");
        languageId = getIntent().getStringExtra("INTENT_LANGUAGE_ID");
        // Holds -1 when the extra is missing.
        questionPosition = getIntent().getIntExtra("INTENT_QUESTION_POSITION", -1);
        videoUrl = getIntent().getStringExtra("INTENT_VIDEO_SOL_URL");
        // Playback starts only when both the URL and the quiz mapping id are non-empty; otherwise
        // no video source is set.
        if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(quizMappingId)) {
            playVideo();
        }


    }

    /**
     * Registered in onCreate and removed in onDestroy; onEvent reacts only to this key.
     */
    public final String eventKeys[] = {"test_video_sol_feteched"};

    @Override
    public void onEvent(String eventKey, Object eventData) {
        if ("test_video_sol_feteched".equals(eventKey)) {
            final Pair<Integer, StorefrontTestVideoSol> pair = (Pair<Integer, StorefrontTestVideoSol>) eventData;


            // A first value of exactly 0 leads to the retry dialog; a null pair, a null first or
            // any other value takes this branch, where only a non-null pair goes on to compute a
            // URL.
            if (pair == null || pair.first == null || pair.first != 0) {
                hideErrorDialog();
                if (pair != null) {
                    // The new URL is derived from pair.second, using the question position and
                    // language taken from the intent.
                    final String url = StorefrontHelper.getVideoSolutionUrl(this, pair.second, questionPosition, languageId);
                    // The UI updates are done in a Runnable posted to the app handler rather than
                    // on the calling thread.
                    MainApp.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // An empty URL keeps the activity open with a removal message;
                            // errorCallPending is still cleared below.
                            if (TextUtils.isEmpty(url)) {
                                if (AppConfig.getInstance().isStrictMode()) {
                                    Logger2.debugLog("vsol", "call response VSOL Screen:- New Url is empty, so finishing activity ");
                                }
                                statusText.setText("Video Solution removed from server");
                                statusText.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            } else if (!videoUrl.equals(url)) {
                                videoUrl = url;
                                savedPosition = -1;
                                statusText.setText("Url Updated, Please wait...");
                                videoView.stopPlayback();
                                statusText.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                playVideo();
                                if (AppConfig.getInstance().isStrictMode()) {
                                    Logger2.debugLog("vsol", "call response VSOL Screen:- The video Sol url is changed , so restarting , new url -> " + url);
                                }
                            }
                            errorCallPending = false;
                        }
                    });

                }
            } else {
                // A first value of 0 shows the retry dialog and clears the flag so that a later
                // error can refetch.
                MainApp.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        VideoSolErrorDialog.showErrorDialog(getSelf(), getSupportFragmentManager(), getDefaultPageId());
                        errorCallPending = false;
                        if (AppConfig.getInstance().isStrictMode()) {
                            Logger2.debugLog("vsol", "call response VSOL Screen:- call failed, showing dialog ");
                        }

                    }
                });


            }

        }
    }

}
