/*
 * Stand-in for LayoutNodeWrapper of an older Compose UI (Compose 1.7 measures and places through
 * NodeCoordinator instead): one measured and placed layer of a layout node, which b_2, the layout
 * node modified by a LayoutModifier, extends. Only the members b_2 calls, under the names it calls
 * them by. Kotlin, since a Placeable's abstract members carry mangled JVM names that a Java class
 * cannot implement; it reads the node and layer types that Compose keeps internal to its module.
 * It creates no layer of its own, so j1() is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package androidx.compose.ui.node

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.VerticalAlignmentLine
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

abstract class LayoutNodeWrapper(private val layoutNode: LayoutNode) : Placeable(), Measurable {
    private var wrappedBy: LayoutNodeWrapper? = null
    private var measureResult: MeasureResult? = null
    private var position: Long = 0L
    private var zIndex: Float = 0f
    private var layerBlock: ((GraphicsLayerScope) -> Unit)? = null
    private var shallowPlacing: Boolean = false

    /** The layout node this wrapper belongs to. */
    fun l1(): LayoutNode = layoutNode

    /** The wrapper inside this one. */
    abstract fun t1(): LayoutNodeWrapper

    /** The scope this wrapper measures in. */
    abstract fun n1(): MeasureScope

    /** Measures under the given (packed) constraints. */
    abstract fun O(constraints: Long): Placeable

    /** The position of an alignment line, or AlignmentLine.Unspecified. */
    abstract fun W0(alignmentLine: AlignmentLine): Int

    /** Draws the content. */
    abstract fun M1(canvas: Canvas)

    abstract fun G(height: Int): Int
    abstract fun N(height: Int): Int
    abstract fun p(width: Int): Int
    abstract fun L(width: Int): Int

    override fun measure(constraints: Constraints): Placeable = O(constraints.value)
    override fun minIntrinsicWidth(height: Int): Int = G(height)
    override fun maxIntrinsicWidth(height: Int): Int = N(height)
    override fun minIntrinsicHeight(width: Int): Int = p(width)
    override fun maxIntrinsicHeight(width: Int): Int = L(width)

    /** No parent-data modifier stands between here and the parent. */
    override val parentData: Any?
        get() = null

    /** Keeps where the parent placed this wrapper: position (packed IntOffset), zIndex, layer block. */
    open fun F0(position: Long, zIndex: Float, layerBlock: ((GraphicsLayerScope) -> Unit)?) {
        this.position = position
        this.zIndex = zIndex
        this.layerBlock = layerBlock
    }

    override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) {
        F0(position.packedValue, zIndex, layerBlock)
    }

    fun q1(): Long = position
    fun v1(): Float = zIndex
    fun k1(): ((GraphicsLayerScope) -> Unit)? = layerBlock

    /** The wrapper around this one, if any. */
    fun u1(): LayoutNodeWrapper? = wrappedBy

    /** Makes wrapper the one around this one. */
    fun R1(wrapper: LayoutNodeWrapper?) {
        wrappedBy = wrapper
    }

    /** True while the wrapper is re-placed only to read an alignment line. */
    fun D1(): Boolean = shallowPlacing

    fun Q1(shallowPlacing: Boolean) {
        this.shallowPlacing = shallowPlacing
    }

    /** The measured size (packed IntSize). */
    fun A0(): Long = measuredSize.packedValue

    fun m1(): MeasureResult =
        measureResult ?: throw IllegalStateException("Asking for measurement result of unmeasured layout modifier")

    /** Takes the result of measuring: its size becomes the measured size. */
    fun P1(result: MeasureResult) {
        measureResult = result
        measuredSize = IntSize(result.width, result.height)
    }

    fun j1(): OwnedLayer? = null

    /** Called once placed, after measuring, on attaching, and when the modifier changes. */
    open fun L1() {}
    open fun J1() {}
    open fun G1() {}
    open fun K1() {}

    fun V(alignmentLine: AlignmentLine): Int = get(alignmentLine)

    override fun get(alignmentLine: AlignmentLine): Int {
        if (measureResult == null) return AlignmentLine.Unspecified
        val measuredPosition = W0(alignmentLine)
        if (measuredPosition == AlignmentLine.Unspecified) return AlignmentLine.Unspecified
        return measuredPosition +
            if (alignmentLine is VerticalAlignmentLine) apparentToRealOffset.x else apparentToRealOffset.y
    }

    /** Draws the content at this wrapper's position. */
    fun a1(canvas: Canvas) {
        val x = (position shr 32).toInt().toFloat()
        val y = position.toInt().toFloat()
        canvas.translate(x, y)
        M1(canvas)
        canvas.translate(-x, -y)
    }

    /** Outlines the measured bounds with paint. */
    fun b1(canvas: Canvas, paint: Paint) {
        canvas.drawRect(0.5f, 0.5f, measuredSize.width - 0.5f, measuredSize.height - 0.5f, paint)
    }

    private fun setConstraints(constraints: Long) {
        measurementConstraints = Constraints(constraints)
    }

    companion object {
        /** Keeps the constraints the wrapper is measured under. */
        @JvmStatic
        fun Q0(wrapper: LayoutNodeWrapper, constraints: Long) = wrapper.setConstraints(constraints)

        /** The measured size of wrapper (packed IntSize). */
        @JvmStatic
        fun L0(wrapper: LayoutNodeWrapper): Long = wrapper.A0()

        /** OwnedLayer.resize, under a name Java can call. */
        @JvmStatic
        fun resize(layer: OwnedLayer, size: Long) = layer.resize(IntSize((size shr 32).toInt(), size.toInt()))
    }
}
