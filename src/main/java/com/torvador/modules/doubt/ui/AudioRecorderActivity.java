/*
 * Records one audio clip from the microphone, plays it back, and returns RESULT_OK once the user
 * is done. The output path comes from the INTENT_FILE_ID extra and is kept in a static field;
 * recording always writes to that path and playback always reads from it. Which buttons are
 * visible acts as the screen's state, together with the isIdle and isRecording flags.
 * mediaRecorder and mediaPlayer are created for each use and set to null after release. A Handler
 * loop started in onCreate and removed in onStop refreshes the timer every second and ends
 * playback near the clip's end.
 */
package com.torvador.modules.doubt.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.binding.AudioRecorderBinding;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;

import doubt.util.DoubtUtils;

import java.io.IOException;

public class AudioRecorderActivity extends BaseActivity {
    /**
     * Static, so the value outlives this instance; onCreate overwrites it on every launch.
     */
    public static String audioFilePath = null;

    public MediaRecorder mediaRecorder;
    public MediaPlayer mediaPlayer;
    public AudioRecorderBinding binding;
    public Handler handler = new Handler();
    /**
     * Base time for the timer. startRecording and playRecording both reset it, so the timer counts
     * either recording time or playback time.
     */
    public long recordStartTime = System.currentTimeMillis();
    /**
     * False once a clip has been started; startRecording then asks for confirmation before
     * recording over it.
     */
    public boolean isIdle = true;
    public boolean isRecording = false;
    /**
     * Runs every second. It updates the timer only while the stop-record or pause-playback button
     * is showing, then checks playback progress.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (binding.stopRecordAudio.getVisibility() == View.VISIBLE ||
                    binding.pauseAudio.getVisibility() == View.VISIBLE) {
                updateTimer();
            }
            // Rescheduled before the playback checks, so the early return below cannot end the
            // loop.
            handler.postDelayed(progressUpdater, 1000);
            if (mediaPlayer != null) {
                // Skips the end check during the first 1600 ms. Example: with a duration of 5000
                // and a position of 4200, 800 ms remain, which is under 1000, so playback stops.
                if (mediaPlayer.getCurrentPosition() < 1600) {
                    return;
                }
                // Stop playback once less than a second remains
                if ((mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) < 1000) {
                    stopPlayback();
                }
            }
        }
    };

    @Override
    public int getDefaultPageId() {
        return 0;
    }

    @Override
    public String getSourceActivityName() {
        return super.getSourceActivityName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AudioRecorderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Starting state: only the record button is visible.
        binding.playAudio.setVisibility(View.GONE);
        binding.pauseAudio.setVisibility(View.GONE);
        binding.stopRecordAudio.setVisibility(View.GONE);
        binding.startRecordAudio.setVisibility(View.VISIBLE);
        binding.sendAudio.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        // Defaults to AudioRecording.3gp at the external storage root when the extra is absent.
        // The intent must carry an extras Bundle, because bundle is used without a null check.
        audioFilePath = bundle.getString("INTENT_FILE_ID", Environment.getExternalStorageDirectory().getAbsolutePath() + "/AudioRecording.3gp");
        // The first tick runs after 100 ms; each tick then schedules the next one 1000 ms later.
        handler.postDelayed(progressUpdater, 100);

        binding.close.setOnClickListener(this::onBackClicked);
        binding.startRecordAudio.setOnClickListener(this::onRecordClicked);
        binding.stopRecordAudio.setOnClickListener(this::onPauseClicked);
        binding.playAudio.setOnClickListener(this::onPlayClicked);
        binding.pauseAudio.setOnClickListener(this::onStopPlayClicked);
        binding.sendAudio.setOnClickListener(this::onDoneClicked);
    }

    @Override
    public void onStop() {
        // Removes the pending tick so the loop stops touching the views once the activity is
        // stopped.
        handler.removeCallbacks(progressUpdater);
        super.onStop();
    }

    public final void updateTimer() {
        // Takes the elapsed milliseconds since recordStartTime, casts them to int, formats them
        // with DoubtUtils.formatDuration and prefixes "00:".
        String completeTimer = "00:" + DoubtUtils.formatDuration((int) (System.currentTimeMillis() - recordStartTime));
        binding.timer.setText(completeTimer);
    }

    public void handleBack() {
        // Once a recording has been started, back asks for confirmation; otherwise it releases the
        // recorder and player and closes the screen.
        if (isRecording) {
            showDiscardDialog(true);
        } else {
            releaseMediaResources();
            finish();
        }
    }

    public void startRecording() {
        if (!isIdle) {
            // A clip already exists. The dialog's discard option sets isIdle back to true and
            // calls this method again.
            showDiscardDialog(false);
        } else {
            isRecording = true;
            isIdle = false;
            binding.playAudio.setVisibility(View.GONE);
            binding.pauseAudio.setVisibility(View.GONE);
            binding.stopRecordAudio.setVisibility(View.VISIBLE);
            binding.startRecordAudio.setVisibility(View.GONE);
            binding.sendAudio.setVisibility(View.GONE);
            // Creates a new recorder for each take: MPEG-4 with AAC at 44100 Hz and 67000 bps,
            // written to audioFilePath, so any earlier clip at that path is replaced.
            // MediaRecorder needs the audio source before the output format, and the encoder and
            // output file after it.
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncodingBitRate(67000);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(audioFilePath);

            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
                // The timer starts only after start() has succeeded.
                recordStartTime = System.currentTimeMillis();
            } catch (IOException | RuntimeException e) {
                // On failure, releases the recorder and restores the idle flags and the record
                // button so the user can try again.
                mediaRecorder.release();
                mediaRecorder = null;
                isRecording = false;
                isIdle = true;
                binding.stopRecordAudio.setVisibility(View.GONE);
                binding.startRecordAudio.setVisibility(View.VISIBLE);
                Toast.makeText(this, R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
                return;
            }
            binding.recordText.setText(R.string.recording);
        }
    }

    /**
     * Stops and releases the recorder, which finishes the file so playRecording can open it.
     * Recording again goes through the discard dialog and overwrites the file. saveAndFinish also
     * calls this, possibly with mediaRecorder already null.
     */
    public void pauseRecording() {
        binding.playAudio.setVisibility(View.VISIBLE);
        binding.pauseAudio.setVisibility(View.GONE);
        binding.stopRecordAudio.setVisibility(View.GONE);
        binding.startRecordAudio.setVisibility(View.VISIBLE);
        binding.sendAudio.setVisibility(View.VISIBLE);
        updateTimer();
        binding.recordText.setText(R.string.recording_paused);

        if (mediaRecorder == null) {
            return;
        }

        try {
            // stop() can throw, for example when no audio has been captured yet; the recorder is
            // dropped either way.
            mediaRecorder.stop();
            mediaRecorder.release();
        } catch (Exception ignored) {
        }
        mediaRecorder = null;
    }

    /**
     * Plays audioFilePath from the start and resets recordStartTime so the timer shows playback
     * time. The progress loop stops playback near the end.
     */
    public void playRecording() {
        binding.playAudio.setVisibility(View.GONE);
        binding.pauseAudio.setVisibility(View.VISIBLE);
        mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(audioFilePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            recordStartTime = System.currentTimeMillis();
        } catch (IOException ignored) {
        }
    }

    /**
     * Releases the player without calling stop(), since release frees it in any state, then shows
     * the play button again.
     */
    public void stopPlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception ignored) {
        }
        mediaPlayer = null;
        binding.playAudio.setVisibility(View.VISIBLE);
        binding.pauseAudio.setVisibility(View.GONE);
    }

    /**
     * Finishes any recording and playback before reporting RESULT_OK. The result Intent carries no
     * extras; the clip stays at audioFilePath.
     */
    public void saveAndFinish() {
        pauseRecording();
        stopPlayback();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Teardown used before finishing. Each release is wrapped separately, so a failure in one does
     * not skip the other.
     */
    public final void releaseMediaResources() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
                mediaRecorder.release();
            } catch (Exception ignored) {
            }
            mediaRecorder = null;
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
    }

    /**
     * If shouldFinish is true, discarding closes the screen; if false, discarding starts a new
     * recording over the existing clip. The negative button is the discard action and the positive
     * button only dismisses.
     */
    public final void showDiscardDialog(boolean shouldFinish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getSelf(), R.style.AlertDialog);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.discard_post));
        builder.setMessage(getString(R.string.discard_post_des));
        builder.setNegativeButton(getString(R.string.discard_yes), (dialog, which) -> {
            if (shouldFinish) {
                releaseMediaResources();
                finish();
            } else {
                dialog.dismiss(); // close the dialog
                isIdle = true;
                startRecording(); // start a new recording
            }
        }).setPositiveButton(
                getString(R.string.cancel_dialog_button_no).toUpperCase(),
                (dialog, which) -> dialog.dismiss()); // Action for 'NO' Button

        // This later call wins, so the dialog can be dismissed with back or an outside tap.
        builder.setCancelable(true);
        AlertDialog alert = builder.create();
        alert.show();
        // The colours are set after show(), because getButton returns null until the dialog has
        // been shown.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getSelf().getResources().getColor(R.color.videoProgressBar));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getSelf().getResources().getColor(R.color.grey_medium4));
    }

    /**
     * Each click handler delegates to one method: the stop-record button pauses recording, and the
     * pause button stops playback.
     */
    private void onBackClicked(View view) {
        handleBack();
    }

    private void onRecordClicked(View view) {
        startRecording();
    }

    private void onPauseClicked(View view) {
        pauseRecording();
    }

    private void onPlayClicked(View view) {
        playRecording();
    }

    private void onStopPlayClicked(View view) {
        stopPlayback();
    }

    private void onDoneClicked(View view) {
        saveAndFinish();
    }
}
