/*
 * Acts as the relocation parent by asking the hosting Android View to put a rectangle on screen.
 */
package relocation;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.view.View;


public final class ViewRectRequester implements RelocationParent {
    public final View view;

    public ViewRectRequester(final View view) {
        this.view = view;
    }

    @Override
    public Object bringIntoView(final Rect rect, final LayoutCoordinates coordinates, final Continuation<? super Unit> continuation) {
        // Move the rect into root coordinates before asking the view to show it
        final Rect bounds = LayoutCoordinatesKt.findRootCoordinates(coordinates).localBoundingBoxOf(coordinates, false);
        // For example, a node at (100, 40) in the root with a local rect (0, 0, 50, 20) yields
        // (100, 40, 150, 60).
        final Rect rootRect = rect.translate(bounds.getLeft(), bounds.getTop());
        // The request is made with immediate set to false and its boolean result is ignored; the
        // method never suspends.
        this.view.requestRectangleOnScreen(RelocationUtils.toRect(rootRect), false);
        return Unit.INSTANCE;
    }
}
