/*
 * Feeds each touch on an option image into a GestureDetector built around GestureListener, so
 * double taps and long presses reach the adapter's listener.
 */
package quizoption;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

// Passes touches on an option image to a gesture detector.
public final class OptionTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public OptionTouchListener(@NotNull QuestionOptionAdapter questionOptionAdapter, SimpleDraweeView simpleDraweeView) {
        // Each image view gets its own detector, which keeps each image's gesture state apart; the
        // adapter's activity serves as the detector's context.
        this.gestureDetector = new GestureDetector(questionOptionAdapter.getActivity(), new GestureListener(questionOptionAdapter, simpleDraweeView));
    }

    @Override
    public boolean onTouch(@NotNull View view, @NotNull MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // The detector's result decides whether the view goes on receiving the gesture.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
