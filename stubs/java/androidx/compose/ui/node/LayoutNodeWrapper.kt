/*
 * Stand-in for LayoutNodeWrapper of an older Compose UI (Compose 1.7 measures and places through
 * NodeCoordinator instead): one measured and placed layer of a layout node, which
 * ModifiedLayoutNode, the layout node modified by a LayoutModifier, extends. Only the members
 * ModifiedLayoutNode calls. Kotlin, since a Placeable's abstract members carry mangled JVM names
 * that a Java class cannot implement; it reads the node and layer types that Compose keeps internal
 * to its module. It creates no layer of its own, so getLayer() is null.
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
    /** The wrapper around this one, if any. */
    var wrappedBy: LayoutNodeWrapper? = null
    private var measured: MeasureResult? = null

    /** Where the parent placed this wrapper (packed IntOffset). */
    var position: Long = 0L
        private set
    var zIndex: Float = 0f
        private set
    var layerBlock: ((GraphicsLayerScope) -> Unit)? = null
        private set

    /** True while the wrapper is re-placed only to read an alignment line. */
    var isShallowPlacing: Boolean = false

    /** The layout node this wrapper belongs to. */
    fun getLayoutNode(): LayoutNode = layoutNode

    /** The wrapper inside this one. */
    abstract val wrapped: LayoutNodeWrapper

    /** The scope this wrapper measures in. */
    abstract val measureScope: MeasureScope

    /** Measures under the given (packed) constraints. */
    abstract fun measure(constraints: Long): Placeable

    /** The position of an alignment line, or AlignmentLine.Unspecified. */
    abstract fun calculateAlignmentLine(alignmentLine: AlignmentLine): Int

    /** Draws the content. */
    abstract fun performDraw(canvas: Canvas)

    override fun measure(constraints: Constraints): Placeable = measure(constraints.value)

    /** No parent-data modifier stands between here and the parent. */
    override val parentData: Any?
        get() = null

    /** Keeps where the parent placed this wrapper: position (packed IntOffset), zIndex, layer block. */
    open fun placeAt(position: Long, zIndex: Float, layerBlock: ((GraphicsLayerScope) -> Unit)?) {
        this.position = position
        this.zIndex = zIndex
        this.layerBlock = layerBlock
    }

    override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) {
        placeAt(position.packedValue, zIndex, layerBlock)
    }

    /** The result of measuring: once set, its size is the measured size. */
    var measureResult: MeasureResult
        get() = measured ?: throw IllegalStateException("Asking for measurement result of unmeasured layout modifier")
        set(result) {
            measured = result
            measuredSize = IntSize(result.width, result.height)
        }

    fun getLayer(): OwnedLayer? = null

    /** Called once placed, after measuring, on attaching, and when the modifier changes. */
    open fun onPlaced() {}
    open fun onMeasured() {}
    open fun attach() {}
    open fun onModifierChanged() {}

    override fun get(alignmentLine: AlignmentLine): Int {
        if (measured == null) return AlignmentLine.Unspecified
        val measuredPosition = calculateAlignmentLine(alignmentLine)
        if (measuredPosition == AlignmentLine.Unspecified) return AlignmentLine.Unspecified
        return measuredPosition +
            if (alignmentLine is VerticalAlignmentLine) apparentToRealOffset.x else apparentToRealOffset.y
    }

    /** Draws the content at this wrapper's position. */
    fun draw(canvas: Canvas) {
        val x = (position shr 32).toInt().toFloat()
        val y = position.toInt().toFloat()
        canvas.translate(x, y)
        performDraw(canvas)
        canvas.translate(-x, -y)
    }

    /** Outlines the measured bounds with paint. */
    fun drawBorder(canvas: Canvas, paint: Paint) {
        canvas.drawRect(0.5f, 0.5f, measuredSize.width - 0.5f, measuredSize.height - 0.5f, paint)
    }

    companion object {
        /** Keeps the constraints the wrapper is measured under. */
        @JvmStatic
        fun setMeasurementConstraints(wrapper: LayoutNodeWrapper, constraints: Long) {
            wrapper.measurementConstraints = Constraints(constraints)
        }

        /** The measured size of wrapper (packed IntSize). */
        @JvmStatic
        fun measuredSizeOf(wrapper: LayoutNodeWrapper): Long = wrapper.measuredSize.packedValue

        /** OwnedLayer.resize, under a name Java can call. */
        @JvmStatic
        fun resize(layer: OwnedLayer, size: Long) = layer.resize(IntSize((size shr 32).toInt(), size.toInt()))
    }
}
