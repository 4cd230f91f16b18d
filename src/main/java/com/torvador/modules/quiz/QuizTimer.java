/*
 * Counts down a whole number of seconds with a CountDownTimer. It writes the remaining time into
 * an optional TextView and tells a TimerListener when the count reaches zero or is stopped. The
 * seconds field is both the starting length and the live remaining count, so resetTimer after a
 * pause carries on from what is left. startTimer, pauseTimer and cancelTimer do nothing until
 * resetTimer has built a timer. A click only logs an analytics event.
 */
package com.torvador.modules.quiz;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.torvador.app.R;
import com.torvador.utils.DateUtils;

import app.logging.AnalyticsLogger;

public class QuizTimer implements View.OnClickListener{
    private CountDownTimer timer;
    private boolean running;
    private int seconds;
    private TextView textView;
    private TimerListener listener;

    public QuizTimer(TextView textView, TimerListener listener, int seconds){
        this.textView = textView;
        this.listener = listener;
        this.seconds = seconds;
    }

    /**
     * This clears running even when no timer was ever built; onTimerStopped fires only when
     * triggerListener is true.
     */
    public void stopTimer(boolean triggerListener) {
        if (timer != null) {
            timer.cancel();
        }
        running = false;
        if (triggerListener) {
            listener.onTimerStopped();
        }
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            running = false;
        }
    }

    public void startTimer() {
        if (timer != null) {
            timer.start();
            running = true;
        }
    }

    public void resetTimer() {
        if (running) {
            stopTimer(false);
        }
        // A new CountDownTimer is needed because its length is fixed when it is built, and it
        // takes that length from the current remaining seconds.
        createTimer();
        startTimer();
    }

    public void pauseTimer() {
        if (timer != null) {
            if (isRunning()) {
                timer.cancel();
                running = false;
            }
        }
    }

    private void showTime(int seconds) {
        if (this.textView != null) {
            this.textView.setText(DateUtils.formatTime(seconds));
        }
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logSimpleEvent(null, R.string.AE_Quiz_PauseClick, getTitleRes());
    }

    private int getTitleRes() {
        return R.string.AC_Quiz;
    }

    public int getSeconds() {
        return seconds;
    }

    private void createTimer() {
        // The total is in milliseconds and it ticks every second; for example, 90 seconds gives
        // 90000 ms.
        timer = new CountDownTimer(this.seconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // A tick that arrives after running was cleared cancels the timer instead of
                // updating the display.
                if (!running) {
                    cancel();
                    return;
                }
                // The remaining time is rounded up to whole seconds. For example, 4001 ms shows 5,
                // 4000 ms shows 4 and 1 ms shows 1, so 0 appears only when no time is left.
                seconds = (int) ((millisUntilFinished + 999) / 1000);
                if (seconds > 0) {
                    showTime(seconds);
                    return;
                }
                running = false;
                seconds = 0;
                showTime(seconds);
                listener.onTimerFinished();
                cancel();
            }

            public void onFinish() {
                // The running check stops onTimerFinished from firing a second time when onTick
                // has already handled zero.
                if (running) {
                    running = false;
                    seconds = 0;
                    showTime(seconds);
                    listener.onTimerFinished();
                }
            }
        };
    }

    public boolean isRunning() {
        return running;
    }

    public interface TimerListener{
        void onTimerFinished();
        void onTimerStopped();
    }
}
