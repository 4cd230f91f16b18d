package tooltip;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A one-time hint shown in a popup next to an anchor view: the given content view shows the
 * message (in the content itself when it is a TextView, else in its first TextView). Gravity
 * places it below (BOTTOM), above (TOP), after (END) or before (START) the anchor. A touch
 * anywhere dismisses it, and the listener, when given, is told.
 */
public class ToolTipPopup {
    private final Activity activity;
    private final View anchor;
    private final int gravity;
    private final PopupWindow popupWindow;

    public interface DismissListener {
        void onDismiss();
    }

    public ToolTipPopup(Activity activity, View content, View anchor, int messageRes, int gravity, DismissListener listener) {
        this(activity, content, anchor, messageRes, gravity, listener, 0);
    }

    /** widthDimenRes, when not 0, fixes the popup's width. */
    public ToolTipPopup(Activity activity, View content, View anchor, int messageRes, int gravity, DismissListener listener, int widthDimenRes) {
        this.activity = activity;
        this.anchor = anchor;
        this.gravity = gravity;
        TextView messageView = findTextView(content);
        if (messageView != null) {
            messageView.setText(messageRes);
        }
        int width = widthDimenRes != 0 ? activity.getResources().getDimensionPixelSize(widthDimenRes) : ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        content.setOnClickListener(v -> popupWindow.dismiss());
        if (listener != null) {
            popupWindow.setOnDismissListener(listener::onDismiss);
        }
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Shows the popup once the anchor is laid out; nothing when the screen is finishing. */
    public void show() {
        if (anchor == null || activity.isFinishing()) {
            return;
        }
        anchor.post(() -> {
            if (activity.isFinishing() || anchor.getWindowToken() == null) {
                return;
            }
            View content = popupWindow.getContentView();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int x = 0;
            int y = 0;
            switch (gravity) {
                case Gravity.TOP:
                    y = -(anchor.getHeight() + content.getMeasuredHeight());
                    break;
                case Gravity.END:
                case Gravity.RIGHT:
                    x = anchor.getWidth();
                    y = -anchor.getHeight();
                    break;
                case Gravity.START:
                case Gravity.LEFT:
                    x = -content.getMeasuredWidth();
                    y = -anchor.getHeight();
                    break;
                default:
                    break;
            }
            popupWindow.showAsDropDown(anchor, x, y);
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
