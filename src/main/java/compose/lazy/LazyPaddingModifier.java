package compose.lazy;

public interface LazyPaddingModifier {
   u0.e_2 fillMainAxis(u0.e_2 modifier, float fraction);

   u0.e_2 fillCrossAxis(u0.e_2 modifier, float fraction);

   public static final class Defaults {
      /**
       * mask and handler pass through unchanged to LazyPaddingModifierDefaults; this nested class
       * holds no state.
       */
      public static u0.e_2 fillMainAxis$default(LazyPaddingModifier scope, u0.e_2 modifier, float fraction, int mask, Object handler) {
         return LazyPaddingModifierDefaults.fillMainAxisWithDefaults(scope, modifier, fraction, mask, handler);
      }

      public static u0.e_2 fillCrossAxis$default(LazyPaddingModifier scope, u0.e_2 modifier, float fraction, int mask, Object handler) {
         return LazyPaddingModifierDefaults.fillCrossAxisWithDefaults(scope, modifier, fraction, mask, handler);
      }
   }
}
