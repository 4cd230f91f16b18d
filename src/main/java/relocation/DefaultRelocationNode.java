package relocation;

import n1.m_2;

import f2.q_2;

/**
 * Relocation node that sends requests to the active parent.
 */
public final class DefaultRelocationNode extends RelocationNode {
    public DefaultRelocationNode(final RelocationParent relocationParent) {
        super(relocationParent);
    }

    public Object bringIntoView(final y0.h_2 localRect, final l20.c_2<? super h20.m_2> cont) {
        final m_2 coordinates = this.getValidCoordinates();
        // With no usable coordinates the request ends quietly without contacting any parent.
        if (coordinates == null) {
            return h20.m_2.a;
        }
        // Without an explicit rect the whole node is brought into view
        y0.h_2 rect = localRect;
        if (localRect == null) {
            rect = y0.m_2.c(q_2.b(coordinates.a()));
        }
        final Object bringIntoView = this.getActiveParent().bringIntoView(rect, coordinates, cont);
        // The parent's result is forwarded only when it equals m20.a_2.d(). Any other result
        // becomes h20.m_2.a.
        return (bringIntoView == m20.a_2.d()) ? bringIntoView : h20.m_2.a;
    }
}
