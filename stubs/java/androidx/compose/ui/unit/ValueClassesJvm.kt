/*
 * Stand-in: Java-callable forms of Compose members that Java source cannot name. Kotlin gives a
 * member that takes or returns a value class (Dp, IntOffset) a mangled JVM name such as
 * `Dp.box-impl` or `SizeKt.width-3ABfNKs`; the decompiled Java in compose/lazy and
 * androidx/compose/ui/node/ModifiedLayoutNode called them under older minified names. Each
 * function only hands on to the Compose member it stands for (or, for a packed offset, reads it as
 * IntOffset does).
 */
@file:JvmName("ValueClassesJvm")

package androidx.compose.ui.unit

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

/** `Dp(value)` boxed, as a state holder keeps it. */
fun boxDp(value: Float): Any = Dp(value)

/** `Dp.Infinity`. */
fun getInfinity(companion: Dp.Companion): Float = companion.Infinity.value

/** `IntOffset` boxed from its packed value, as an animation spec keeps it. */
fun boxIntOffset(packedValue: Long): Any =
    IntOffset((packedValue shr 32).toInt(), (packedValue and 0xFFFFFFFFL).toInt())

/** `Modifier.width(width.dp)`. */
fun width(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))

/** `Modifier.height(height.dp)`. */
fun height(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

/** `IntOffset.x` and `IntOffset.y` of a packed offset. */
fun intOffsetX(packedValue: Long): Int = (packedValue shr 32).toInt()

fun intOffsetY(packedValue: Long): Int = (packedValue and 0xFFFFFFFFL).toInt()

/** `LayoutModifier.measure` under packed constraints. */
fun measure(modifier: LayoutModifier, scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult =
    with(modifier) { scope.measure(measurable, Constraints(constraints)) }
