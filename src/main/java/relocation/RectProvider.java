package relocation;

import kotlin.Unit;

/**
 * Supplies a rect for a relocation request, through the given continuation.
 */
public interface RectProvider {
    Object computeRect(final y0.h_2 rect, final l20.c_2<? super Unit> continuation);
}
