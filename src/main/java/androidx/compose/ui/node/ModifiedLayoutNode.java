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

public final class ModifiedLayoutNode extends LayoutNodeWrapper {
    public static final Companion Companion = new Companion(null);
    public static final Paint modifierBoundsPaint;
    public boolean E;
    public LayoutModifier modifier;
    public MutableState<LayoutModifier> modifierState;
    public LayoutNodeWrapper wrapped;

    static {
        // Built once and shared by every instance. performDraw passes it to drawBorder only when
        // layout bounds are shown.
        Paint paint = AndroidPaint_androidKt.Paint();
        paint.asFrameworkPaint().setColor(android.graphics.Color.BLUE);
        paint.setStrokeWidth(1.0f);
        paint.asFrameworkPaint().setStyle(android.graphics.Paint.Style.STROKE);
        modifierBoundsPaint = paint;
    }

    public ModifiedLayoutNode(LayoutNodeWrapper wrapped, LayoutModifier modifier) {
        // super receives wrapped.getLayoutNode(), so this wrapper shares the wrapped node's layout
        // node.
        super(wrapped.getLayoutNode());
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
    public void placeAt(long position, float zIndex, Function1<? super GraphicsLayerScope, Unit> layerBlock) {
        super.placeAt(position, zIndex, layerBlock);
        LayoutNodeWrapper wrapper = getWrappedBy();
        boolean skip = false;
        // Nothing below runs when the wrapper around this one is shallow placing.
        if (wrapper != null && wrapper.isShallowPlacing()) {
            skip = true;
        }
        if (skip) {
            return;
        }
        onPlaced();
        // Compose 1.7 keeps no shared placement state to save, set and restore: placeChildren reads
        // this node's width and layout direction (getMeasureScope().getLayoutDirection()) from the
        // scope that its measure result was made in.
        getMeasureResult().placeChildren();
    }

    @Override
    public Placeable measure(long constraints) {
        LayoutNodeWrapper.setMeasurementConstraints(this, constraints);
        setMeasureResult(ValueClassesJvm.measure(this.modifier, getMeasureScope(), getWrapped(), constraints));
        OwnedLayer layer = getLayer();
        if (layer != null) {
            LayoutNodeWrapper.resize(layer, LayoutNodeWrapper.measuredSizeOf(this));
        }
        onMeasured();
        return this;
    }

    @Override
    public int calculateAlignmentLine(AlignmentLine alignmentLine) {
        Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
        // A stored entry wins. A key present with a null value returns Integer.MIN_VALUE, the same
        // as "not found".
        if (getMeasureResult().getAlignmentLines().containsKey(alignmentLine)) {
            Integer num = getMeasureResult().getAlignmentLines().get(alignmentLine);
            if (num == null) {
                return Integer.MIN_VALUE;
            }
            return num.intValue();
        }
        int position = getWrapped().get(alignmentLine);
        // MIN_VALUE from the wrapped node means the line is absent, and it passes through
        // unchanged.
        if (position == Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        // placeAt runs between setShallowPlacing(true) and setShallowPlacing(false), so the flag is
        // set only for this re-placement.
        setShallowPlacing(true);
        placeAt(getPosition(), getZIndex(), getLayerBlock());
        setShallowPlacing(false);
        // Adds the wrapped node's offset: the y component of its position for horizontal lines, the
        // x component otherwise. Example: position 10 with an offset of 4 gives 14.
        return position + ((alignmentLine instanceof HorizontalAlignmentLine) ? ValueClassesJvm.intOffsetY(getWrapped().getPosition()) : ValueClassesJvm.intOffsetX(getWrapped().getPosition()));
    }

    @Override
    public int minIntrinsicWidth(int i) {
        // All four intrinsic queries go through modifierFromState(), so they read the state-held
        // modifier, not the field.
        return modifierFromState().minIntrinsicWidth(getMeasureScope(), getWrapped(), i);
    }

    @Override
    public int maxIntrinsicWidth(int i) {
        return modifierFromState().maxIntrinsicWidth(getMeasureScope(), getWrapped(), i);
    }

    @Override
    public int minIntrinsicHeight(int i) {
        return modifierFromState().minIntrinsicHeight(getMeasureScope(), getWrapped(), i);
    }

    @Override
    public int maxIntrinsicHeight(int i) {
        return modifierFromState().maxIntrinsicHeight(getMeasureScope(), getWrapped(), i);
    }

    @Override
    public void performDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        getWrapped().draw(canvas);
        if (LayoutNodeKt.requireOwner(getLayoutNode()).getShowLayoutBounds()) {
            drawBorder(canvas, modifierBoundsPaint);
        }
    }

    /**
     * Creates the state holder on the first call and reuses it afterwards. onModifierChanged pushes
     * later modifier changes into it.
     */
    public final LayoutModifier modifierFromState() {
        MutableState<LayoutModifier> state = this.modifierState;
        if (state == null) {
            state = SnapshotStateKt.mutableStateOf(this.modifier, SnapshotStateKt.structuralEqualityPolicy());
        }
        this.modifierState = state;
        return state.getValue();
    }

    @Override
    public void attach() {
        super.attach();
        // After the super call, registers this wrapper with the wrapped node through setWrappedBy.
        getWrapped().setWrappedBy(this);
    }

    @Override
    public void onModifierChanged() {
        super.onModifierChanged();
        MutableState<LayoutModifier> state = this.modifierState;
        // Only an existing state is updated. Before modifierFromState's first call, the modifier
        // field alone holds the value.
        if (state != null) {
            state.setValue(this.modifier);
        }
    }

    @Override
    public LayoutNodeWrapper getWrapped() {
        return this.wrapped;
    }

    @Override
    public MeasureScope getMeasureScope() {
        return getWrapped().getMeasureScope();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
