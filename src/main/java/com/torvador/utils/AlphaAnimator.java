/*
 * Fades a view's alpha from one value to another, optionally back and forth forever; below Android
 * O it returns without animating.
 */
package com.torvador.utils;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;

public final class AlphaAnimator {

    public static void pulseAlpha(View view, long duration, boolean infinite, float fromAlpha, float toAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        animator.setDuration(duration);
        // REVERSE makes each repeat run back toward fromAlpha; with infinite false the count is 0,
        // so the fade plays once.
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(infinite ? ObjectAnimator.INFINITE : 0);
        animator.start();
    }

}
