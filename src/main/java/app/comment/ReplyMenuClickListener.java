/*
 * Handles a tap on the first entry of a reply's popup menu. When the current user id matches the
 * post's username, ignoring case, the reply is deleted; otherwise it is reported unless this user
 * is already in its flag list. Offline, only a toast appears, and the popup is dismissed in every
 * case.
 */
package app.comment;

import android.view.View;
import android.widget.PopupWindow;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

public class ReplyMenuClickListener implements View.OnClickListener {
    public final PostData post;
    public final android.widget.PopupWindow popupWindow;
    public final ReplyFragment fragment;

    public ReplyMenuClickListener(ReplyFragment fragment, PostData post, android.widget.PopupWindow popupWindow) {
        this.fragment = fragment;
        this.post = post;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {

        if (MainApp.getInstance().getUserId().equalsIgnoreCase(post.getUsername())) {
            if (!Utils.hasActiveNetwork()) {
                ToastHelper.show(fragment.getBaseActivity(), fragment.getBaseActivity().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);

            } else ReplyFragment.deletePost(fragment, post);
        } else {
            if (!Utils.hasActiveNetwork()) {
                ToastHelper.show(fragment.getBaseActivity(), fragment.getBaseActivity().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
            } else {
                if (post.getFlaggedByUsers() == null || !post.getFlaggedByUsers().contains(MainApp.getInstance().getUserId())) {
                    // With the keyboard in use, the report screen opens only after
                    // HideKeyboardRunnable (50 ms) and ShowReportRunnable (500 ms more) have run.
                    if (ReplyFragment.isScrolling(fragment)) {
                        MainApp.getInstance().getHandler()
                                .postDelayed(new HideKeyboardRunnable(this), 50L);
                    } else {
                        ReplyFragment.openReportFragment(fragment, post);
                    }
                }
            }
        }
        popupWindow.dismiss();
    }
}
