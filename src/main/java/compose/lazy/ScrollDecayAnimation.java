package compose.lazy;

import w.c1_2;
import w.k0_2;

public final class ScrollDecayAnimation {
   /**
    * Built once at class load and shared by every caller.
    */
   public static final k0_2<f2.l_2> defaultSpring = w.g_2.g(
      0.0F, 400.0F, f2.l_2.b(c1_2.c(f2.l_2.b)), 1, null
   );

   public static final k0_2 getDefaultSpring() {
      return defaultSpring;
   }
}
