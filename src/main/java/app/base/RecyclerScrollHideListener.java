/*
 * Applies the same show and hide toggle as NestedScrollHideListener, driven by RecyclerView
 * onScrolled deltas.
 */
package app.base;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public abstract class RecyclerScrollHideListener extends RecyclerView.OnScrollListener implements VisibilityCallback {

    public int scrollDelta = 0;
    public boolean isShown = true;

    @Override
    public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Toggle once the scroll accumulated in one direction passes the threshold
        if (scrollDelta > 20 && isShown) {
            onHide();
            isShown = false;
            scrollDelta = 0;
        } else if (scrollDelta < -20 && !isShown) {
            onShow();
            isShown = true;
            scrollDelta = 0;
        }

        // Only movement in the toggling direction counts: while shown, upward scrolls leave the
        // delta unchanged instead of lowering it, and the delta resets only on a toggle.
        if ((isShown && dy > 0) || (!isShown && dy < 0)) {
            scrollDelta += dy;
        }
    }
}
