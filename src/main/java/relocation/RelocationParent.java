/*
 * Contract for showing a rect given in the local space of the passed coordinates; the call may
 * suspend.
 */
package relocation;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.Unit;
import kotlin.coroutines.Continuation;


public interface RelocationParent {
    Object bringIntoView(final Rect rect, final LayoutCoordinates coordinates, final Continuation<? super Unit> continuation);
}
