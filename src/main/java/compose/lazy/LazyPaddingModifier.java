/*
 * Scope interface that sizes an item modifier by a fraction along the main axis or the cross axis.
 * The nested Defaults helpers forward the default-argument variants, mask and handler included, to
 * LazyPaddingModifierDefaults.
 */
package compose.lazy;

import androidx.compose.ui.Modifier;

public interface LazyPaddingModifier {
   Modifier fillMainAxis(Modifier modifier, float fraction);

   Modifier fillCrossAxis(Modifier modifier, float fraction);

   public static final class Defaults {
      public static Modifier fillMainAxis$default(LazyPaddingModifier scope, Modifier modifier, float fraction, int mask, Object handler) {
         return LazyPaddingModifierDefaults.fillMainAxisWithDefaults(scope, modifier, fraction, mask, handler);
      }

      public static Modifier fillCrossAxis$default(LazyPaddingModifier scope, Modifier modifier, float fraction, int mask, Object handler) {
         return LazyPaddingModifierDefaults.fillCrossAxisWithDefaults(scope, modifier, fraction, mask, handler);
      }
   }
}
