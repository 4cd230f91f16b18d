/*
 * Builds a new FrameLayout params object that fills the parent in both dimensions; the fullscreen
 * method returns the same kind.
 */
package fullscreen.util;

import android.widget.FrameLayout;

public final class LayoutParamsFactory {
   public static final FrameLayout.LayoutParams createMatchParentParams() {
      return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
   }

   public static final FrameLayout.LayoutParams createFullscreenParams() {
      return createMatchParentParams();
   }
}
