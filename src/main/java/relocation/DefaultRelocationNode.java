package relocation;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Relocation node that sends requests to the active parent.
 */
public final class DefaultRelocationNode extends RelocationNode {
    public DefaultRelocationNode(final RelocationParent relocationParent) {
        super(relocationParent);
    }

    public Object bringIntoView(final Rect localRect, final Continuation<? super Unit> cont) {
        final LayoutCoordinates coordinates = this.getValidCoordinates();
        // With no usable coordinates the request ends quietly without contacting any parent.
        if (coordinates == null) {
            return Unit.INSTANCE;
        }
        // Without an explicit rect the whole node is brought into view
        Rect rect = localRect;
        if (localRect == null) {
            rect = coordinates.localBoundingBoxOf(coordinates, false);
        }
        final Object bringIntoView = this.getActiveParent().bringIntoView(rect, coordinates, cont);
        // The parent's result is forwarded only when it equals COROUTINE_SUSPENDED. Any other result
        // becomes Unit.INSTANCE.
        return (bringIntoView == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? bringIntoView : Unit.INSTANCE;
    }
}
