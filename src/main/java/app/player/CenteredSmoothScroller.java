/*
 * A RecyclerView smooth scroller that stops the target view centred in the visible area rather
 * than at an edge.
 */
package app.player;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenteredSmoothScroller extends LinearSmoothScroller {

    public CenteredSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Example: with the box at 0..1000 and the view at 100..300, centres 500 and 200 give a
        // shift of 300. snapPreference is ignored.
        return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
    }


}
