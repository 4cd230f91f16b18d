package relocation;

import kotlin.Unit;

/**
 * bringIntoView takes a rect, and toLocalRect maps a rect for use with it.
 */
public interface RelocationScope {
    Object bringIntoView(final y0.h_2 rect, final l20.c_2<? super Unit> continuation);

    y0.h_2 toLocalRect(final y0.h_2 rect);
}
