/*
 * Holds a width and a height in Dp as Compose snapshot state, both starting at Dp.Infinity, and
 * implements the LazyPaddingModifier scope from them. fillMainAxis sets a modifier's width to
 * width × fraction, and fillCrossAxis sets its height to height × fraction. Reads made while
 * composing or laying out are observed, so later setWidth or setHeight calls reach them.
 */
package compose.lazy;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.ValueClassesJvm;

import kotlin.jvm.internal.Intrinsics;

public final class MutableSizeState implements LazyPaddingModifier {
   public final MutableState widthState;
   public final MutableState heightState;

   public MutableSizeState() {
      Dp.Companion companion = Dp.Companion;
      // With structuralEqualityPolicy, setting a Dp equal to the current one does not count as a
      // change.
      this.widthState = SnapshotStateKt.mutableStateOf(ValueClassesJvm.boxDp(ValueClassesJvm.getInfinity(companion)), SnapshotStateKt.structuralEqualityPolicy());
      this.heightState = SnapshotStateKt.mutableStateOf(ValueClassesJvm.boxDp(ValueClassesJvm.getInfinity(companion)), SnapshotStateKt.structuralEqualityPolicy());
   }

   public final float getWidth() {
      return ((Dp) this.widthState.getValue()).getValue();
   }

   public final void setWidth(float width) {
      this.widthState.setValue(ValueClassesJvm.boxDp(width));
   }

   public final float getHeight() {
      return ((Dp) this.heightState.getValue()).getValue();
   }

   public final void setHeight(float height) {
      this.heightState.setValue(ValueClassesJvm.boxDp(height));
   }

   @Override
   public Modifier fillMainAxis(Modifier modifier, float fraction) {
      Intrinsics.checkNotNullParameter(modifier, "<this>");
      // Here the main axis always maps to width, whatever the list orientation; for example, width
      // 200 dp and fraction 0.5 give 100 dp.
      return ValueClassesJvm.width(modifier, this.getWidth() * fraction);
   }

   @Override
   public Modifier fillCrossAxis(Modifier modifier, float fraction) {
      Intrinsics.checkNotNullParameter(modifier, "<this>");
      return ValueClassesJvm.height(modifier, this.getHeight() * fraction);
   }
}
