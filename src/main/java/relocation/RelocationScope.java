/*
 * Suspending bring-into-view for a rect, plus conversion of a rect into local coordinates.
 */
package relocation;

import androidx.compose.ui.geometry.Rect;
import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface RelocationScope {
    Object bringIntoView(final Rect rect, final Continuation<? super Unit> continuation);

    Rect toLocalRect(final Rect rect);
}
