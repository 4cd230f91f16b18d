package compose.lazy;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.internal.Intrinsics;

public final class BeyondBoundsModifierKt {
   /**
    * Returns composed chained with a remembered BeyondBoundsLayoutModifier, which is rebuilt when
    * any key changes.
    */
   public static final Modifier beyondBoundsLayout(Modifier composed, LazyListState state, LazyIntervalList beyondBoundsInfo, boolean reverseLayout, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(composed, "<this>");
      Intrinsics.checkNotNullParameter(state, "state");
      Intrinsics.checkNotNullParameter(beyondBoundsInfo, "beyondBoundsInfo");
      composer.startReplaceableGroup(1245943849);
      LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
      Object[] keys = new Object[]{state, beyondBoundsInfo, reverseLayout, layoutDirection};
      composer.startReplaceableGroup(-568225417);
      boolean invalid = false;
      int index = 0;

      for (int count = keys.length; index < count; ++index) {
         // |= evaluates composer.changed for every key, even after one reports a change; || would skip
         // the rest.
         invalid |= composer.changed(keys[index]);
      }

      // Reuse the remembered modifier unless one of the keys changed
      Object cached = composer.rememberedValue();
      if (invalid || cached == Composer.Companion.getEmpty()) {
         cached = new BeyondBoundsLayoutModifier(state, beyondBoundsInfo, reverseLayout, layoutDirection);
         composer.updateRememberedValue(cached);
      }

      // Keep these two composer.endReplaceableGroup calls in step with the two composer.startReplaceableGroup calls above, and do not
      // return between them.
      composer.endReplaceableGroup();
      Modifier result = composed.then((Modifier) cached);
      composer.endReplaceableGroup();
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
