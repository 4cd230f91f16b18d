/*
 * Suspending callback that receives a Rect and resumes a Kotlin continuation.
 */
package relocation;

import androidx.compose.ui.geometry.Rect;
import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface RectProvider {
    Object computeRect(final Rect rect, final Continuation<? super Unit> continuation);
}
