/*
 * Animates a crop overlay and an image together from one recorded state to another over 300 ms.
 * setStartState and setEndState each record a crop-window rectangle read from the overlay, eight
 * point values and the nine values of a Matrix. Both must run before the animation plays, because
 * applyTransformation reads every start and end array. Each frame blends every recorded number by
 * the interpolated time, pushes the results into the overlay's window, the overlay's bounds and
 * the image view's matrix, and then redraws both views.
 */
package app.cropview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropOverlayView;

public final class CropAnimation extends Animation implements Animation.AnimationListener {
    /**
     * Scratch buffers, rewritten on every frame with the blended rectangle, points and matrix
     * values taken from the start and end sets.
     */
    public final RectF animRect = new RectF();
    public final float[] animPoints = new float[8];
    public final float[] animMatrix = new float[9];
    public final RectF endRect = new RectF();
    public final float[] endPoints = new float[8];
    public final float[] endMatrix = new float[9];
    public final CropOverlayView cropOverlayView;
    public final ImageView imageView;
    public final RectF startRect = new RectF();
    public final float[] startPoints = new float[8];
    public final float[] startMatrix = new float[9];

    /**
     * The duration is fixed at 300 ms with an ease-in-ease-out curve, and fillAfter keeps the last
     * frame's transformation applied; the animation listens to itself.
     */
    public CropAnimation(ImageView imageView, CropOverlayView cropOverlayView) {
        this.imageView = imageView;
        this.cropOverlayView = cropOverlayView;
        setDuration(300L);
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimationListener(this);
    }

    /**
     * Exactly the first eight values of points are copied, so a shorter array makes arraycopy
     * throw. The rectangle is read from the overlay at this moment, so the overlay must already
     * hold the end window when this is called.
     */
    public void setEndState(float[] points, Matrix matrix) {
        System.arraycopy(points, 0, this.endPoints, 0, 8);
        this.endRect.set(this.cropOverlayView.getCropWindowRect());
        matrix.getValues(this.endMatrix);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    public void setStartState(float[] points, Matrix matrix) {
        // reset() clears the timing state left by an earlier run, so the same instance can be
        // started again.
        reset();
        System.arraycopy(points, 0, this.startPoints, 0, 8);
        this.startRect.set(this.cropOverlayView.getCropWindowRect());
        matrix.getValues(this.startMatrix);
    }

    @Override // android.view.animation.Animation
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        RectF animRect = this.animRect;
        RectF startRect = this.startRect;
        float startLeft = startRect.left;
        RectF endRect = this.endRect;
        // Each value is start + (end - start) * interpolatedTime. For example, start 10, end 50
        // and interpolatedTime 0.25 give 20.
        animRect.left = startLeft + ((endRect.left - startLeft) * interpolatedTime);
        animRect.top = startRect.top + ((endRect.top - startRect.top) * interpolatedTime);
        animRect.right = startRect.right + ((endRect.right - startRect.right) * interpolatedTime);
        animRect.bottom = startRect.bottom + ((endRect.bottom - startRect.bottom) * interpolatedTime);
        this.cropOverlayView.setCropWindowRect(animRect);
        int matrixIndex = 0;
        int pointIndex = 0;
        float[] animPoints;
        while (true) {
            animPoints = this.animPoints;
            if (pointIndex >= animPoints.length) {
                break;
            }
            float[] startPoints = this.startPoints;
            animPoints[pointIndex] = startPoints[pointIndex] + ((this.endPoints[pointIndex] - startPoints[pointIndex]) * interpolatedTime);
            pointIndex++;
        }
        this.cropOverlayView.setBounds(animPoints, this.imageView.getWidth(), this.imageView.getHeight());
        while (true) {
            float[] animMatrix = this.animMatrix;
            if (matrixIndex >= animMatrix.length) {
                // The view's current matrix object is reused: its values are overwritten, and it
                // is then set back so the view applies the change.
                Matrix imageMatrix = this.imageView.getImageMatrix();
                imageMatrix.setValues(this.animMatrix);
                this.imageView.setImageMatrix(imageMatrix);
                this.imageView.invalidate();
                this.cropOverlayView.invalidate();
                return;
            }
            float[] startMatrix = this.startMatrix;
            animMatrix[matrixIndex] = startMatrix[matrixIndex] + ((this.endMatrix[matrixIndex] - startMatrix[matrixIndex]) * interpolatedTime);
            matrixIndex++;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.imageView.clearAnimation();
    }
}
