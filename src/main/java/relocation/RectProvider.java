package relocation;

import h20.m_2;

/**
 * Supplies a rect for a relocation request, through the given continuation.
 */
public interface RectProvider {
    Object computeRect(final y0.h_2 rect, final l20.c_2<? super m_2> continuation);
}
