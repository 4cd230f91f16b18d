/*
 * Turns NestedScrollView scroll changes into onHide and onShow calls once more than 20 pixels have
 * scrolled in the direction that toggles.
 */
package app.base;

import androidx.core.widget.NestedScrollView;

import org.jetbrains.annotations.NotNull;

public abstract class NestedScrollHideListener implements NestedScrollView.OnScrollChangeListener, VisibilityCallback {
    public int scrollDelta = 0;
    public boolean isShown = true;

    @Override
    public void onScrollChange(@NotNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The check runs before this dy is added, so dy 15 then 10 reaches 25 and it is the
        // following event that hides.
        int dy = scrollY - oldScrollY;
        // Toggle once the scroll accumulated in one direction passes the threshold
        if (this.scrollDelta > 20 && this.isShown) {
            onHide();
            this.isShown = false;
            this.scrollDelta = 0;
        } else if (this.scrollDelta < -20 && !this.isShown) {
            onShow();
            this.isShown = true;
            this.scrollDelta = 0;
        }
        // Movement in the other direction is ignored, not subtracted.
        if ((this.isShown && dy > 0) || (!this.isShown && dy < 0)) {
            this.scrollDelta += dy;
        }
    }
}
