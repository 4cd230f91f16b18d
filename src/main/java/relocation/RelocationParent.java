package relocation;

import n1.m_2;

/**
 * rect is given in the space of coordinates, and implementations convert it as they need.
 */
public interface RelocationParent {
    Object bringIntoView(final y0.h_2 rect, final m_2 coordinates, final l20.c_2<? super h20.m_2> continuation);
}
