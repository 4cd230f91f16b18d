/*
 * Shares one spring spec for animating IntOffset values. It has no bounce and a stiffness of 400,
 * and it uses IntOffset's visibility threshold as the point where motion counts as finished.
 */
package compose.lazy;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Spring;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.VisibilityThresholdsKt;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.ValueClassesJvm;

public final class ScrollDecayAnimation {
   public static final SpringSpec<IntOffset> defaultSpring = AnimationSpecKt.spring(
      Spring.DampingRatioNoBouncy, 400.0F, (IntOffset) ValueClassesJvm.boxIntOffset(VisibilityThresholdsKt.getVisibilityThreshold(IntOffset.Companion))
   );

   public static final SpringSpec getDefaultSpring() {
      return defaultSpring;
   }
}
