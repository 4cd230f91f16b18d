/*
 * Re-exports the RatingBar styleable array with its six attribute indices, plus the AvatarView
 * array, as constants under this class.
 */
package app.api;

import com.torvador.app.R;

/**
 * The app's styleable attribute arrays under another name than R.styleable.
 */
public final class RatingBarStyleable {
    public static final int[] RatingBar = R.styleable.RatingBar;
    /**
     * Each index is a position in the TypedArray that obtainStyledAttributes returns for the
     * RatingBar array.
     */
    public static final int RatingBar_isIndicator = R.styleable.RatingBar_isIndicator;
    public static final int RatingBar_numStars = R.styleable.RatingBar_numStars;
    public static final int RatingBar_starDrawable = R.styleable.RatingBar_starDrawable;
    public static final int RatingBar_starEmptyDrawable = R.styleable.RatingBar_starEmptyDrawable;
    public static final int RatingBar_starSize = R.styleable.RatingBar_starSize;
    public static final int RatingBar_starSpacing = R.styleable.RatingBar_starSpacing;
    public static final int[] AvatarView = R.styleable.AvatarView;

    private RatingBarStyleable() {
    }
}
