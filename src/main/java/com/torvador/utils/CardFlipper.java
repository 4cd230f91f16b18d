/*
 * Flips a two-sided card by playing an out animator on the visible face and an in animator on the
 * hidden face together. The constructor stores both views before it inflates the two animator sets
 * and sets camera distances, because both steps read the context from frontView. flip points the
 * same two sets at the faces for the requested side. isFlipped holds the last side requested, so
 * asking for the same side again does nothing.
 */
package com.torvador.utils;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import com.torvador.app.R;

/**
 * The type Card flipper.
 */
public class CardFlipper {

    public View frontView;
    public View backView;
    public AnimatorSet outAnimator;
    public AnimatorSet inAnimator;
    public boolean isFlipped = false;

    /**
     * Instantiates a new Card flipper.
     *
     * @param frontView the front view
     * @param backView  the back view
     */
    public CardFlipper(View frontView, View backView) {
        this.frontView = frontView;
        this.backView = backView;

        loadAnimators();
        updateCameraDistance();
    }

    /**
     * Sets one camera distance on both faces, scaled by screen density so the 3D rotation looks
     * alike across screens.
     */
    public final void updateCameraDistance() {
        float density = getContext().getResources().getDisplayMetrics().density;
        // For density 2.0 this gives 2 × 8000 = 16000.
        float cameraDistance = density * 8000;

        frontView.setCameraDistance(cameraDistance);
        backView.setCameraDistance(cameraDistance);
    }

    /**
     * Flip.
     *
     * @param flipped the flipped
     */
    public void flip(boolean flipped) {
        if (isFlipped == flipped) {
            return;
        }

        // Cancelling stops a flip that is still running before the shared sets are pointed at
        // other views.
        outAnimator.cancel();
        inAnimator.cancel();

        if (flipped) {
            outAnimator.setTarget(frontView);
            inAnimator.setTarget(backView);
            outAnimator.start();
            inAnimator.start();
            isFlipped = true;
        } else {
            outAnimator.setTarget(backView);
            inAnimator.setTarget(frontView);
            outAnimator.start();
            inAnimator.start();
            isFlipped = false;
        }
    }

    public final void loadAnimators() {
        outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.out_animation);
        inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.in_animation);
    }

    public final Context getContext() {
        return frontView.getContext();
    }
}
