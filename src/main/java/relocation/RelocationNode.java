package relocation;

import androidx.compose.foundation.relocation.BringIntoViewKt;

import n1.f0_2;
import n1.m_2;

import t20.l_2;

/**
 * Tracks the latest layout coordinates and the parent read from the scope, falling back to the
 * default parent.
 */
public abstract class RelocationNode implements o1.b_2, f0_2 {
    public final RelocationParent defaultParent;
    public RelocationParent parent;
    public m_2 coordinates;

    public RelocationNode(final RelocationParent defaultParent) {
        this.defaultParent = defaultParent;
    }

    @Override
    public void A0(final o1.e_2 scope) {
        // Reads the parent from the scope each time this runs, replacing any earlier one.
        this.parent = scope.a(BringIntoViewKt.a());
    }

    @Override
    public Object J(final Object initial, final t20.p_2 operation) {
        return u0.f_2.c(this, initial, operation);
    }

    @Override
    public void G(final m_2 coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * Null when no coordinates have been set yet or when r() is false, so callers must skip
     * relocation.
     */
    public final m_2 getValidCoordinates() {
        final m_2 coordinates = this.coordinates;
        return (coordinates == null || !coordinates.r()) ? null : coordinates;
    }

    /**
     * Never null while defaultParent is non-null.
     */
    public final RelocationParent getActiveParent() {
        final RelocationParent parent = this.parent;
        return (parent == null) ? this.defaultParent : parent;
    }

    @Override
    public Object d0(final Object initial, final t20.p_2 operation) {
        return u0.f_2.b(this, initial, operation);
    }

    @Override
    public u0.e_2 v0(final u0.e_2 other) {
        return u0.d_2.a(this, other);
    }

    @Override
    public boolean w0(final l_2 predicate) {
        return u0.f_2.a(this, predicate);
    }
}
