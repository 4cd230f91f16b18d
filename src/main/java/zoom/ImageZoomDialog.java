/*
 * Shows a drawable full screen; pinching zooms it and a single-finger tap closes the dialog.
 * onCreateView wraps a copy of the drawable in an ImageView whose touch listener feeds every event
 * to a ScaleGestureDetector. The detector's onScale updates the shared scale field and the view's
 * scale. The same listener marks any gesture that gains a second finger and turns its events into
 * cancels, so a pinch never ends in the dismissing click.
 */
package zoom;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

/**
 * Shows a question's image full screen; pinching zooms it (1x to 5x) and a tap closes the dialog.
 * The drawable is kept in memory only, so the dialog is dismissed if it is recreated without it.
 */
public class ImageZoomDialog extends DialogFragment {

    private Drawable drawable;
    private float scale = 1f;
    private boolean pinched;

    public static ImageZoomDialog newInstance(Drawable drawable) {
        ImageZoomDialog dialog = new ImageZoomDialog();
        dialog.drawable = drawable;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (drawable == null) {
            dismissAllowingStateLoss();
            return imageView;
        }
        // newDrawable gives a separate instance, so the bounds the ImageView sets leave the
        // caller's drawable alone. A drawable without constant state is shown as it is.
        imageView.setImageDrawable(drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable() : drawable);
        ScaleGestureDetector detector = new ScaleGestureDetector(inflater.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        // Scale compounds across events and is clamped. At 4x, a factor of 1.5
                        // gives 6, which is kept at 5; at 1x, a factor of 0.8 gives 0.8, which is
                        // kept at 1.
                        scale = Math.max(1f, Math.min(5f, scale * d.getScaleFactor()));
                        imageView.setScaleX(scale);
                        imageView.setScaleY(scale);
                        return true;
                    }
                });
        imageView.setOnTouchListener((v, event) -> {
            boolean handled = detector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                pinched = false;
            } else if (event.getPointerCount() > 1) {
                pinched = true;
            }
            if (pinched) {
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                v.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
            // The non-short-circuit | makes v.onTouchEvent run even when the detector handled the
            // event, and that call is what lets the click listener fire.
            return handled | v.onTouchEvent(event);
        });
        imageView.setOnClickListener(v -> dismiss());
        return imageView;
    }
}
