/*
 * Binds a view tree rooted at a ConstraintLayout to typed fields for its main image, two TextViews
 * and a CPTextView timer label. Only bind is provided. It resolves img_main, text_1, text_res and
 * text_timer in that order and throws NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class TimerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgMain;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView textRes;

    @NonNull
    public final CPTextView textTimer;

    public TimerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMain,
            @NonNull TextView text1, @NonNull TextView textRes, @NonNull CPTextView textTimer) {
        this.rootView = rootView;
        this.imgMain = imgMain;
        this.text1 = text1;
        this.textRes = textRes;
        this.textTimer = textTimer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be an already inflated tree, since this class has no inflate helper.
     */
    @NonNull
    public static TimerBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block skips the return and lands on the throw, with id still
        // set to the lookup that failed.
        missingId: {
            id = R.id.img_main;
            ImageView imgMain = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgMain == null) {
                break missingId;
            }

            id = R.id.text_1;
            TextView text1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text_res;
            TextView textRes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textRes == null) {
                break missingId;
            }

            id = R.id.text_timer;
            CPTextView textTimer = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textTimer == null) {
                break missingId;
            }

            // The root cast runs only after all four lookups succeed, so a missing child is
            // reported even when the root is of another type.
            return new TimerBinding((ConstraintLayout) rootView, imgMain, text1, textRes,
                    textTimer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
