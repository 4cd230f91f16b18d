package androidx.compose.ui.node;

import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;

import j0.h1_2;
import j0.k0_2;

import n1.h_2;
import n1.s_2;
import n1.z_2;

import p1.j_2;
import p1.o_2;

import t20.l_2;

import kotlin.jvm.internal.Intrinsics;

import z0.a0_2;
import z0.f0_2;
import z0.i_2;
import z0.o0_2;
import z0.p0_2;
import z0.u_2;

public final class b_2 extends LayoutNodeWrapper {
    public static final Companion Companion = new Companion(null);
    public static final o0_2 H;
    public boolean E;
    public s_2 modifier;
    public k0_2<s_2> F;
    public LayoutNodeWrapper wrapped;

    static {
        // Built once and shared by every instance. M1 passes it to b1 only when layout bounds are
        // shown.
        o0_2 paint = i_2.a();
        paint.j(a0_2.b.b());
        paint.w(1.0f);
        paint.v(p0_2.a.b());
        H = paint;
    }

    public b_2(LayoutNodeWrapper wrapped, s_2 modifier) {
        // super receives wrapped.l1(), so this wrapper shares the wrapped node's l1 value.
        super(wrapped.l1());
        Intrinsics.checkNotNullParameter(wrapped, "wrapped");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        this.wrapped = wrapped;
        this.modifier = modifier;
    }

    public final s_2 getModifier() {
        return this.modifier;
    }

    public final boolean Z1() {
        return this.E;
    }

    public final void setModifier(s_2 modifier) {
        Intrinsics.checkNotNullParameter(modifier, "<set-?>");
        this.modifier = modifier;
    }

    public final void c2(boolean value) {
        this.E = value;
    }

    public void setWrapped(LayoutNodeWrapper layoutNodeWrapper) {
        Intrinsics.checkNotNullParameter(layoutNodeWrapper, "<set-?>");
        this.wrapped = layoutNodeWrapper;
    }

    @Override
    public void F0(long position, float zIndex, l_2<? super f0_2, Unit> layerBlock) {
        super.F0(position, zIndex, layerBlock);
        LayoutNodeWrapper wrapper = u1();
        boolean skip = false;
        // Nothing below runs when u1() returns a wrapper whose D1() is true.
        if (wrapper != null && wrapper.D1()) {
            skip = true;
        }
        if (skip) {
            return;
        }
        L1();
        n1.k0_2.a_2.a_3 scope = n1.k0_2.a_2.a;
        int width = f2.Intrinsics.g(A0());
        LayoutDirection layoutDirection = n1().getLayoutDirection();
        // Save the current placement state, place with this node's values, then restore it.
        int previousWidth = n1.k0_2.a_2.a_3.x(scope);
        LayoutDirection previousDirection = n1.k0_2.a_2.a_3.w(scope);
        n1.k0_2.a_2.f(width);
        n1.k0_2.a_2.e(layoutDirection);
        // Must run between the set and the restore, so it sees this node's width and direction.
        m1().c();
        n1.k0_2.a_2.f(previousWidth);
        n1.k0_2.a_2.e(previousDirection);
    }

    @Override
    public n1.k0_2 O(long constraints) {
        LayoutNodeWrapper.Q0(this, constraints);
        P1(this.modifier.O(n1(), t1(), constraints));
        o_2 layer = j1();
        if (layer != null) {
            layer.b(LayoutNodeWrapper.L0(this));
        }
        J1();
        return this;
    }

    @Override
    public int W0(n1.a_2 alignmentLine) {
        Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
        // A stored entry wins. A key present with a null value returns Integer.MIN_VALUE, the same
        // as "not found".
        if (m1().e().containsKey(alignmentLine)) {
            Integer num = m1().e().get(alignmentLine);
            if (num == null) {
                return Integer.MIN_VALUE;
            }
            return num.intValue();
        }
        int position = t1().V(alignmentLine);
        // MIN_VALUE from the wrapped node means the line is absent, and it passes through
        // unchanged.
        if (position == Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        // F0 runs between Q1(true) and Q1(false), so the flag is set only for this re-placement.
        Q1(true);
        F0(q1(), v1(), k1());
        Q1(false);
        // Adds the wrapped node's offset: the i component of q1 for h_2 lines, the h component
        // otherwise. Example: position 10 with an offset of 4 gives 14.
        return position + ((alignmentLine instanceof h_2) ? f2.l_2.i(t1().q1()) : f2.l_2.h(t1().q1()));
    }

    @Override
    public int G(int i) {
        // All four intrinsic queries go through a2(), so they read the state-held modifier, not
        // the field.
        return a2().n0(n1(), t1(), i);
    }

    @Override
    public int N(int i) {
        return a2().Z(n1(), t1(), i);
    }

    @Override
    public int p(int i) {
        return a2().L(n1(), t1(), i);
    }

    @Override
    public int L(int i) {
        return a2().N(n1(), t1(), i);
    }

    @Override
    public void M1(u_2 canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        t1().a1(canvas);
        if (j_2.a(l1()).getShowLayoutBounds()) {
            b1(canvas, H);
        }
    }

    /**
     * Creates the state holder on the first call and reuses it afterwards. K1 pushes later
     * modifier changes into it.
     */
    public final s_2 a2() {
        k0_2<s_2> state = this.F;
        if (state == null) {
            state = h1_2.e(this.modifier, null, 2, null);
        }
        this.F = state;
        return state.getValue();
    }

    @Override
    public void G1() {
        super.G1();
        // After the super call, registers this wrapper with the wrapped node through R1.
        t1().R1(this);
    }

    @Override
    public void K1() {
        super.K1();
        k0_2<s_2> state = this.F;
        // Only an existing state is updated. Before a2's first call, the modifier field alone
        // holds the value.
        if (state != null) {
            state.setValue(this.modifier);
        }
    }

    @Override
    public LayoutNodeWrapper t1() {
        return this.wrapped;
    }

    @Override
    public z_2 n1() {
        return t1().n1();
    }

    public static final class Companion {
        public Companion(u20.i_2 marker) {
            this();
        }

        public Companion() {
        }
    }
}
