package androidx.compose.ui.node;

import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.layout.LayoutModifier;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.ValueClassesJvm;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 extends LayoutNodeWrapper {
    public static final Companion Companion = new Companion(null);
    public static final Paint H;
    public boolean E;
    public LayoutModifier modifier;
    public MutableState<LayoutModifier> F;
    public LayoutNodeWrapper wrapped;

    static {
        // Built once and shared by every instance. M1 passes it to b1 only when layout bounds are
        // shown.
        Paint paint = AndroidPaint_androidKt.Paint();
        paint.asFrameworkPaint().setColor(android.graphics.Color.BLUE);
        paint.setStrokeWidth(1.0f);
        paint.asFrameworkPaint().setStyle(android.graphics.Paint.Style.STROKE);
        H = paint;
    }

    public b_2(LayoutNodeWrapper wrapped, LayoutModifier modifier) {
        // super receives wrapped.l1(), so this wrapper shares the wrapped node's l1 value.
        super(wrapped.l1());
        Intrinsics.checkNotNullParameter(wrapped, "wrapped");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        this.wrapped = wrapped;
        this.modifier = modifier;
    }

    public final LayoutModifier getModifier() {
        return this.modifier;
    }

    public final boolean Z1() {
        return this.E;
    }

    public final void setModifier(LayoutModifier modifier) {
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
    public void F0(long position, float zIndex, Function1<? super GraphicsLayerScope, Unit> layerBlock) {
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
        // Compose 1.7 keeps no shared placement state to save, set and restore: placeChildren reads
        // this node's width and layout direction (n1().getLayoutDirection()) from the scope that
        // its measure result was made in.
        m1().placeChildren();
    }

    @Override
    public Placeable O(long constraints) {
        LayoutNodeWrapper.Q0(this, constraints);
        P1(ValueClassesJvm.measure(this.modifier, n1(), t1(), constraints));
        OwnedLayer layer = j1();
        if (layer != null) {
            LayoutNodeWrapper.resize(layer, LayoutNodeWrapper.L0(this));
        }
        J1();
        return this;
    }

    @Override
    public int W0(AlignmentLine alignmentLine) {
        Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
        // A stored entry wins. A key present with a null value returns Integer.MIN_VALUE, the same
        // as "not found".
        if (m1().getAlignmentLines().containsKey(alignmentLine)) {
            Integer num = m1().getAlignmentLines().get(alignmentLine);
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
        // Adds the wrapped node's offset: the y component of q1 for horizontal lines, the x
        // component otherwise. Example: position 10 with an offset of 4 gives 14.
        return position + ((alignmentLine instanceof HorizontalAlignmentLine) ? ValueClassesJvm.intOffsetY(t1().q1()) : ValueClassesJvm.intOffsetX(t1().q1()));
    }

    @Override
    public int G(int i) {
        // All four intrinsic queries go through a2(), so they read the state-held modifier, not
        // the field.
        return a2().minIntrinsicWidth(n1(), t1(), i);
    }

    @Override
    public int N(int i) {
        return a2().maxIntrinsicWidth(n1(), t1(), i);
    }

    @Override
    public int p(int i) {
        return a2().minIntrinsicHeight(n1(), t1(), i);
    }

    @Override
    public int L(int i) {
        return a2().maxIntrinsicHeight(n1(), t1(), i);
    }

    @Override
    public void M1(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        t1().a1(canvas);
        if (LayoutNodeKt.requireOwner(l1()).getShowLayoutBounds()) {
            b1(canvas, H);
        }
    }

    /**
     * Creates the state holder on the first call and reuses it afterwards. K1 pushes later
     * modifier changes into it.
     */
    public final LayoutModifier a2() {
        MutableState<LayoutModifier> state = this.F;
        if (state == null) {
            state = SnapshotStateKt.mutableStateOf(this.modifier, SnapshotStateKt.structuralEqualityPolicy());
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
        MutableState<LayoutModifier> state = this.F;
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
    public MeasureScope n1() {
        return t1().n1();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
