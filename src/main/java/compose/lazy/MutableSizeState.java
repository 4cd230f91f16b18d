package compose.lazy;

import androidx.compose.foundation.layout.SizeKt;

import j0.h1_2;
import j0.k0_2;

/**
 * Width and height live in separate state holders and both start from the same initial value.
 */
public final class MutableSizeState implements LazyPaddingModifier {
   public final k0_2 widthState;
   public final k0_2 heightState;

   public MutableSizeState() {
      f2.h_2.a_2 companion = f2.h_2.b;
      this.widthState = h1_2.e(f2.h_2.d(companion.b()), null, 2, null);
      this.heightState = h1_2.e(f2.h_2.d(companion.b()), null, 2, null);
   }

   public final float getWidth() {
      return ((f2.h_2) this.widthState.getValue()).l();
   }

   public final void setWidth(float width) {
      this.widthState.setValue(f2.h_2.d(width));
   }

   public final float getHeight() {
      return ((f2.h_2) this.heightState.getValue()).l();
   }

   public final void setHeight(float height) {
      this.heightState.setValue(f2.h_2.d(height));
   }

   @Override
   public u0.e_2 fillMainAxis(u0.e_2 modifier, float fraction) {
      u20.p_2.f(modifier, "<this>");
      // The main axis always uses width: width 200 with fraction 0.5 gives 100.
      return SizeKt.u(modifier, f2.h_2.g(this.getWidth() * fraction));
   }

   @Override
   public u0.e_2 fillCrossAxis(u0.e_2 modifier, float fraction) {
      u20.p_2.f(modifier, "<this>");
      // The cross axis always uses height times fraction.
      return SizeKt.o(modifier, f2.h_2.g(this.getHeight() * fraction));
   }
}
