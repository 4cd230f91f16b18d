/*
 * An Animation that resizes a view by writing new width and height into its layout params on every
 * frame and requesting a new layout. The duration is fixed at construction.
 */
package app.player;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class SizeAnimation extends Animation {

  public final View view;
  public final float fromHeight;
  public final float toHeight;
  public final float fromWidth;
  public final float toWidth;

  public SizeAnimation(View view, float fromHeight, float toHeight, float fromWidth, float toWidth, long animationDuration) {
    super();
    this.view = view;
    this.fromHeight = fromHeight;
    this.toHeight = toHeight;
    this.fromWidth = fromWidth;
    this.toWidth = toWidth;
    setDuration(animationDuration);
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation transformation) {
    final float fromHeight = this.fromHeight;
    final float toHeight = this.toHeight;
    final float fromWidth = this.fromWidth;
    final float toWidth = this.toWidth;
    View v = this.view;

    // The view must already have layout params, or this returns null and the next line throws.
    ViewGroup.LayoutParams lp = v.getLayoutParams();
    // The value runs from toHeight at time 0 to fromHeight at time 1. Example: with fromHeight 100
    // and toHeight 300, time 0.5 gives 200. Width follows the same formula, and the casts truncate
    // toward zero.
    lp.height = (int) ((fromHeight - toHeight) * interpolatedTime + toHeight);
    lp.width = (int) ((fromWidth - toWidth) * interpolatedTime + toWidth);
    v.requestLayout();
  }
}
