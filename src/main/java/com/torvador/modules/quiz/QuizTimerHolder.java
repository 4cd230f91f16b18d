/*
 * Runs the same countdown as QuizTimer, but inside a row view. It finds a timer text and a mark
 * text by id, writes the remaining time into the timer text, and reports finish, stop and mark
 * clicks to a MarkTimerListener. createTimer is public here, so a caller can build the timer
 * without starting it. startTimer does nothing until createTimer or resetTimer has run.
 * renderMarkState switches the mark text between two looks depending on the state it is given.
 */
package com.torvador.modules.quiz;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.DateUtils;
import com.torvador.utils.Utils;

import app.logging.AnalyticsLogger;

public class QuizTimerHolder implements View.OnClickListener{
    private View rootView;
    private CountDownTimer timer;
    private TextView timerView, markView;
    private boolean running;
    private int seconds;
    private MarkTimerListener listener;

    public QuizTimerHolder(View view, MarkTimerListener listener, int seconds){
        this.rootView = view;
        this.markView = view.findViewById(R.id.mark);
        // Only the mark view gets this holder as its click listener, so onClick is reached only
        // from it.
        markView.setOnClickListener(this);
        this.timerView = view.findViewById(R.id.timer);
        this.listener = listener;
        this.seconds = seconds;
    }

    /**
     * This cancels any timer and clears running; the listener hears onTimerStopped only when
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

    @Override
    public void onClick(View view) {
        // Every click logs the pause event before the id check.
        AnalyticsLogger.logSimpleEvent(null, R.string.AE_Quiz_PauseClick, getTitleRes());
        if(view.getId()==R.id.mark){
            listener.onMarkClicked();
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

    /**
     * A running countdown is stopped silently first, then a new timer is built from the seconds
     * left and started.
     */
    public void resetTimer() {
        if (running) {
            stopTimer(false);
        }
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

    private int getTitleRes() {
        return R.string.AC_Quiz;
    }

    public int getSeconds() {
        return seconds;
    }

    public void createTimer() {
        // The length is the current seconds times 1000, with one tick per second.
        timer = new CountDownTimer(this.seconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                if (!running) {
                    cancel();
                    return;
                }
                // The time is rounded up to whole seconds, so 2500 ms shows 3 and the display hits
                // 0 only when nothing is left.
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

            // The finish callback fires only if onTick has not already reported zero and cleared
            // running.
            public void onFinish() {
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

    /**
     * When currentState is false the text reads mark-for-review in blue with selected set to true.
     * When it is true the text reads marked in purple with selected set to false, so selected is
     * the opposite of currentState.
     */
    public void renderMarkState(BaseActivity activity, boolean currentState) {
        if (!currentState) {
            markView.setText(activity.getString((int) R.string.mark_for_review));
            markView.setTextColor(Utils.getColorCompat(rootView.getResources(), R.color.blue_color, null));
            markView.setSelected(true);
            markView.setCompoundDrawablesWithIntrinsicBounds(rootView.getResources().getDrawable(R.drawable.ic_markforreview),null,null,null);
        } else {
            markView.setText(activity.getString((int) R.string.marked_for_review));
            markView.setTextColor(Utils.getColorCompat(rootView.getResources(), R.color.purple, null));
            markView.setSelected(false);
            markView.setCompoundDrawablesWithIntrinsicBounds(rootView.getResources().getDrawable(R.drawable.ic_markedforreview),null,null,null);
        }
    }

    private void showTime(int seconds) {
        // Unlike QuizTimer, there is no null check here, so R.id.timer must exist in the view
        // given to the constructor.
        this.timerView.setText(DateUtils.formatTime(seconds));
    }

    public interface MarkTimerListener{
        void onTimerFinished();
        void onTimerStopped();
        void onMarkClicked();
    }
}
