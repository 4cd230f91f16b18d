/*
 * Passes gestures on an option image to the adapter's OptionClickListener: a double tap or a long
 * press reads the image view's current drawable and hands it to onImageClick. The listener is
 * fetched from the adapter at event time.
 */
package quizoption;

import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

// Hands the option image to the click listener on double tap or long press.
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final QuestionOptionAdapter adapter;
    public final SimpleDraweeView imageView;

    public GestureListener(QuestionOptionAdapter questionOptionAdapter, SimpleDraweeView simpleDraweeView) {
        this.adapter = questionOptionAdapter;
        this.imageView = simpleDraweeView;
    }

    @Override
    public boolean onDoubleTap(@NotNull MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        QuestionOptionAdapter.OptionClickListener clickListener = this.adapter.getClickListener();
        Drawable drawable = this.imageView.getDrawable();
        // Throws if the view holds no drawable yet, so the listener is never called with null.
        Intrinsics.checkNotNullExpressionValue(drawable, "iv.drawable");
        clickListener.onImageClick(drawable);
        return true;
    }

    /**
     * Returning true claims the down event; without it the detector would not see the rest of the
     * gesture, and neither double tap nor long press would fire.
     */
    @Override
    public boolean onDown(@NotNull MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        return true;
    }

    @Override
    public void onLongPress(@NotNull MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        QuestionOptionAdapter.OptionClickListener clickListener = this.adapter.getClickListener();
        Drawable drawable = this.imageView.getDrawable();
        Intrinsics.checkNotNullExpressionValue(drawable, "iv.drawable");
        clickListener.onImageClick(drawable);
    }
}
