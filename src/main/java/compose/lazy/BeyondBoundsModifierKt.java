package compose.lazy;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;

public final class BeyondBoundsModifierKt {
   /**
    * Returns composed chained with a remembered BeyondBoundsLayoutModifier, which is rebuilt when
    * any key changes.
    */
   public static final u0.e_2 beyondBoundsLayout(u0.e_2 composed, LazyListState state, LazyIntervalList beyondBoundsInfo, boolean reverseLayout, j0.g_2 composer, int changed) {
      u20.p_2.f(composed, "<this>");
      u20.p_2.f(state, "state");
      u20.p_2.f(beyondBoundsInfo, "beyondBoundsInfo");
      composer.z(1245943849);
      LayoutDirection layoutDirection = composer.o(CompositionLocalsKt.i());
      Object[] keys = new Object[]{state, beyondBoundsInfo, reverseLayout, layoutDirection};
      composer.z(-568225417);
      boolean invalid = false;
      int index = 0;

      for (int count = keys.length; index < count; ++index) {
         // |= evaluates composer.P for every key, even after one reports a change; || would skip
         // the rest.
         invalid |= composer.P(keys[index]);
      }

      // Reuse the remembered modifier unless one of the keys changed
      Object cached = composer.A();
      if (invalid || cached == j0.g_2.a.a()) {
         cached = new BeyondBoundsLayoutModifier(state, beyondBoundsInfo, reverseLayout, layoutDirection);
         composer.t(cached);
      }

      // Keep these two composer.O calls in step with the two composer.z calls above, and do not
      // return between them.
      composer.O();
      u0.e_2 result = composed.v0((u0.e_2) cached);
      composer.O();
      return result;
   }

   /**
    * Declared Void but never returns; it always throws IllegalStateException.
    */
   public static final Void throwUnsupportedBeyondBoundsError() {
      String message = "Lazy list does not support beyond bounds layout for the specified direction";
      throw new IllegalStateException(message.toString());
   }

   public static final Void unsupportedBeyondBoundsDirection() {
      return throwUnsupportedBeyondBoundsError();
   }
}
