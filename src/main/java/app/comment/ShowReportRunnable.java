/*
 * Second delayed step of the report flow: opens the report screen for the post held by the
 * originating menu listener.
 */
package app.comment;

public class ShowReportRunnable implements Runnable {
    public final HideKeyboardRunnable hideRunnable;

    public ShowReportRunnable(HideKeyboardRunnable hideKeyboardRunnable) {
        hideRunnable = hideKeyboardRunnable;
    }

    @Override
    public void run() {
        ReplyFragment.openReportFragment(hideRunnable.listener.fragment, hideRunnable.listener.post);
    }
}
