package tourguide.tourguide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the TourGuide library (not served by any registry here), named as the app calls
 * it: h(activity) starts a guide, k(toolTip) and j(overlay) set what it shows, i(view) shows it on
 * a target, c() removes it. The overlay covers the screen and the tooltip sits below the target.
 */
public class TourGuide {

    private final Activity activity;
    private ToolTip toolTip;
    private Overlay overlay;
    private View overlayView;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide h(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide k(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide j(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    public TourGuide i(View target) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null)
            return this;
        if (overlay != null) {
            overlayView = new View(activity);
            overlayView.setBackgroundColor(overlay.backgroundColor);
            overlayView.setOnClickListener(overlay.onClickListener);
            root.addView(overlayView, new FrameLayout.LayoutParams(-1, -1));
        }
        if (toolTip != null && toolTip.customView != null) {
            int[] at = new int[2];
            int[] rootAt = new int[2];
            target.getLocationInWindow(at);
            root.getLocationInWindow(rootAt);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            params.leftMargin = at[0] - rootAt[0];
            params.topMargin = at[1] - rootAt[1] + target.getHeight();
            toolTip.customView.setBackgroundColor(toolTip.backgroundColor);
            toolTip.customView.setOnClickListener(toolTip.onClickListener);
            root.addView(toolTip.customView, params);
        }
        return this;
    }

    public void c() {
        if (overlayView != null && overlayView.getParent() != null)
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        if (toolTip != null && toolTip.customView != null && toolTip.customView.getParent() != null)
            ((ViewGroup) toolTip.customView.getParent()).removeView(toolTip.customView);
    }
}
