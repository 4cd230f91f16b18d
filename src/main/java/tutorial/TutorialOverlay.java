package tutorial;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A one-time tip drawn over the whole screen: a dim backdrop with a frame around each highlighted
 * view and a label beside each labelled one. A tap anywhere removes it.
 */
public final class TutorialOverlay {

    /** Something the overlay draws at a view's place on screen. */
    public interface Target {
        View getView();
    }

    /** Told when the overlay is removed. */
    public interface Listener {
        default void onDismissed() {
        }
    }

    /** A label with an arrow icon; position 1 puts it above the view, any other value below. */
    public static final class LabelTarget implements Target {
        public final View view;
        public final String label;
        public final int iconRes;
        public final int position;

        public LabelTarget(View view, String label, int iconRes, int position) {
            this.view = view;
            this.label = label;
            this.iconRes = iconRes;
            this.position = position;
        }

        @Override
        public View getView() {
            return view;
        }
    }

    /** A frame around the view, padding pixels wider on each side, with round corners if asked. */
    public static final class HighlightTarget implements Target {
        public final View view;
        public final int padding;
        public final boolean rounded;

        public HighlightTarget(View view, int padding, boolean rounded) {
            this.view = view;
            this.padding = padding;
            this.rounded = rounded;
        }

        @Override
        public View getView() {
            return view;
        }
    }

    private final Activity activity;
    private final Target[] targets;
    private final Listener listener;
    private FrameLayout overlay;

    private TutorialOverlay(Activity activity, Target[] targets, Listener listener) {
        this.activity = activity;
        this.targets = targets;
        this.listener = listener;
    }

    public static TutorialOverlay create(Activity activity, Target[] targets, Listener listener) {
        return new TutorialOverlay(activity, targets, listener);
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0xB3000000);
        overlay.setOnClickListener(v -> dismiss());
        int[] origin = new int[2];
        decor.getLocationOnScreen(origin);
        for (Target target : targets) {
            int[] at = new int[2];
            target.getView().getLocationOnScreen(at);
            int x = at[0] - origin[0];
            int y = at[1] - origin[1];
            int width = target.getView().getWidth();
            int height = target.getView().getHeight();
            if (target instanceof HighlightTarget) {
                HighlightTarget highlight = (HighlightTarget) target;
                GradientDrawable frame = new GradientDrawable();
                frame.setStroke(4, Color.WHITE);
                frame.setCornerRadius(highlight.rounded ? 24 : 0);
                View box = new View(activity);
                box.setBackground(frame);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        width + 2 * highlight.padding, height + 2 * highlight.padding);
                params.leftMargin = x - highlight.padding;
                params.topMargin = y - highlight.padding;
                overlay.addView(box, params);
            } else if (target instanceof LabelTarget) {
                LabelTarget labelTarget = (LabelTarget) target;
                TextView label = new TextView(activity);
                label.setText(labelTarget.label);
                label.setTextColor(Color.WHITE);
                label.setGravity(Gravity.CENTER_HORIZONTAL);
                label.setCompoundDrawablesWithIntrinsicBounds(0, labelTarget.position == 1 ? 0 : labelTarget.iconRes,
                        0, labelTarget.position == 1 ? labelTarget.iconRes : 0);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = x;
                label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                params.topMargin = labelTarget.position == 1 ? y - label.getMeasuredHeight() : y + height;
                overlay.addView(label, params);
            }
        }
        decor.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            overlay = null;
            listener.onDismissed();
        }
    }
}
