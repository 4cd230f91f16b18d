package app.api;

import com.torvador.app.R;

/**
 * R.styleable under the name the widgets read: the attribute arrays of the app's own views, in
 * the order aapt gives them (their indices are read by position).
 */
public final class RatingBarStyleable {
    public static final int[] RatingBar = R.styleable.RatingBar;

    private RatingBarStyleable() {
    }
}
