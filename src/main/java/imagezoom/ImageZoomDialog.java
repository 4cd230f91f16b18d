/*
 * Full-screen dialog showing one drawable in an ImageView drawn through an image matrix. The pinch
 * listener and the layout listener both call fit, which rebuilds that matrix from the view size
 * and the shared scale field, so the zoom survives relayout.
 */
package imagezoom;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Shows a question's image full screen; pinching zooms it and a tap closes the dialog.
 */
public class ImageZoomDialog extends DialogFragment {
    private Drawable drawable;
    /**
     * Pinch zoom factor on top of the fitted size, held between 1 and 5 by onScale.
     */
    private float scale = 1f;

    public static ImageZoomDialog newInstance(Drawable drawable) {
        ImageZoomDialog dialog = new ImageZoomDialog();
        dialog.drawable = drawable;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The drawable is not kept across recreation, so a recreated dialog closes itself.
        if (drawable == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final ImageView imageView = new ImageView(inflater.getContext());
        imageView.setBackground(new ColorDrawable(Color.BLACK));
        imageView.setImageDrawable(drawable);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        final ScaleGestureDetector detector = new ScaleGestureDetector(inflater.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        // Scale 4 times a step factor of 1.5 gives 6, which is clamped to 5;
                        // pinching in below the fitted size stops at 1.
                        scale = Math.max(1f, Math.min(scale * d.getScaleFactor(), 5f));
                        fit(imageView);
                        return true;
                    }
                });
        // The first fit has to wait for layout, because fit returns early while the view's width
        // is still 0.
        imageView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> fit(imageView));
        imageView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            // A tap is one pointer lifted within 200 ms of touching down while no pinch runs;
            // longer presses and pinches leave the dialog open.
            if (event.getAction() == MotionEvent.ACTION_UP && !detector.isInProgress() && event.getPointerCount() == 1
                    && event.getEventTime() - event.getDownTime() < 200) {
                dismissAllowingStateLoss();
            }
            return true;
        });
        return imageView;
    }

    /** Centres the image, fitted to the view and multiplied by the pinch scale. */
    private void fit(ImageView view) {
        if (drawable == null || view.getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        // base is the largest uniform scale that fits the whole image: a 1000x500 image in a
        // 500x800 view gives min(0.5, 1.6) = 0.5. The height is floored at 1 so it never divides
        // by zero.
        float base = Math.min(view.getWidth() / (float) drawable.getIntrinsicWidth(),
                view.getHeight() / (float) Math.max(1, drawable.getIntrinsicHeight()));
        float s = base * scale;
        Matrix m = new Matrix();
        m.setScale(s, s);
        // Centres the scaled image: in that example, with s = 0.5, the 500x250 result is offset by
        // (0, 275).
        m.postTranslate((view.getWidth() - drawable.getIntrinsicWidth() * s) / 2f,
                (view.getHeight() - drawable.getIntrinsicHeight() * s) / 2f);
        view.setImageMatrix(m);
    }
}
