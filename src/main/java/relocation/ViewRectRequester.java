package relocation;

import android.view.View;

import n1.m_2;
import n1.n_2;

/**
 * Brings a rect into view by asking the Android View to show it on screen.
 */
public final class ViewRectRequester implements RelocationParent {
    public final View view;

    public ViewRectRequester(final View view) {
        this.view = view;
    }

    @Override
    public Object bringIntoView(final y0.h_2 rect, final m_2 coordinates, final l20.c_2<? super h20.m_2> continuation) {
        // Move the rect into root coordinates before asking the view to show it
        final y0.h_2 rootRect = rect.r(n_2.e(coordinates));
        // false lets the View choose how to scroll there.
        this.view.requestRectangleOnScreen(RelocationUtils.toRect(rootRect), false);
        return h20.m_2.a;
    }
}
