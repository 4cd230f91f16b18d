/*
 * Runs as the first of two delayed steps before the report screen opens: it hides the keyboard,
 * clears the fragment's scrolling flag, then schedules ShowReportRunnable 500 ms later.
 */
package app.comment;

import com.torvador.app.MainApp;
import com.torvador.utils.Utils;

public class HideKeyboardRunnable implements Runnable {
    public final ReplyMenuClickListener listener;

    public HideKeyboardRunnable(ReplyMenuClickListener replyMenuClickListener) {
        listener = replyMenuClickListener;
    }

    @Override
    public void run() {
        Utils.hideKeyboardSafe(listener.fragment.getBaseActivity());
        ReplyFragment.setScrolling(listener.fragment, false);
        MainApp.getInstance().getHandler()
                .postDelayed(new ShowReportRunnable(this), 500L);
    }
}
