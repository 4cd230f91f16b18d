/*
 * Draws a row of star drawables and lets a tap choose how many are filled. Layout attributes set
 * the star count, drawables, size and spacing once, at construction. onMeasure, onDraw and starAt
 * all walk the same left-to-right geometry: padding, then star width, then spacing. A released tap
 * maps its x position to a star index and goes through setRatingInternal, which setRating also
 * uses and which notifies the listener.
 */
package com.torvador.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.api.RatingBarStyleable;

import com.torvador.utils.Logger2;

public class RatingBar extends AppCompatTextView {

    /**
     * Called after every accepted rating change, with fromUser false from setRating and true from
     * a tap; the int rating is passed widened to float.
     */
    public interface OnRatingBarChangeListener {
        void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser);
    }

    public int numStars;
    /**
     * Number of filled stars; stars 1 through rating use starFilled, and the value is not clamped
     * to numStars.
     */
    public int rating = 0;
    /**
     * When true, taps never change the rating.
     */
    public boolean isIndicator;
    public Drawable starEmpty;
    public Drawable starFilled;
    /**
     * Pixel width and height of each star slot, and the horizontal gap between slots; both stay 0
     * when no attributes are given.
     */
    public int starSize, starSpacing;
    public OnRatingBarChangeListener listener;

    public RatingBar(Context context) { super(context); initAttributes(context, null); }
    public RatingBar(Context context, AttributeSet attrs) { super(context, attrs); initAttributes(context, attrs); }
    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); initAttributes(context, attrs); }

    public int getNumStars() { return numStars; }
    public int getRating() { return rating; }
    @Override public void setEnabled(boolean enabled) { super.setEnabled(enabled); }
    public void setIndicator(boolean indicator) { isIndicator = indicator; }
    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) { this.listener = listener; }
    public void setRating(int rating) { setRatingInternal(rating, false); }

    /**
     * Uses the same slot layout as onDraw, and both edges of a slot count as inside. Example: left
     * padding 10, starSize 40 and spacing 8 give slots 10–50 and 58–98, so x=60 returns 2 and x=54
     * falls in the gap and returns -1.
     */
    public final int starAt(float x) {
        int padLeft = getPaddingLeft();
        for (int i = 1; i <= numStars; i++) {
            int starStart = padLeft;
            int starEnd = padLeft + starSize;
            if (x >= starStart && x <= starEnd) return i;
            padLeft += starSize + starSpacing;
        }
        return -1;
    }

    /**
     * Without attrs every field keeps its default: numStars is 0 and both drawables are null, so
     * no stars are drawn and the desired size is the padding alone.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, RatingBarStyleable.RatingBar, 0, 0);
            try {
                // With no value there are 5 stars.
                numStars = array.getInteger(RatingBarStyleable.RatingBar_numStars, 5);
                starFilled = array.getDrawable(RatingBarStyleable.RatingBar_starDrawable);
                starEmpty = array.getDrawable(RatingBarStyleable.RatingBar_starEmptyDrawable);
                isIndicator = array.getBoolean(RatingBarStyleable.RatingBar_isIndicator, false);
                // starSize falls back to the filled drawable's intrinsic height, or to 0 when that
                // drawable is missing; the float dimension is truncated toward zero.
                float starSizePx = array.getDimension(RatingBarStyleable.RatingBar_starSize, starFilled != null
                        ? starFilled.getIntrinsicHeight() : 0);
                starSize = (int) starSizePx;
                starSpacing = (int) array.getDimension(RatingBarStyleable.RatingBar_starSpacing, 0);
            } catch (Exception e) {
                Logger2.warnLogWithThrowable("CircularMorphingButton", "Typeface problem", e);
            } finally { array.recycle(); }
        }
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the desired size, and UNSPECIFIED returns the
     * desired size unchanged.
     */
    public final int measureDimension(int desiredSize, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) return size;
        if (mode == MeasureSpec.AT_MOST) return Math.min(desiredSize, size);
        return desiredSize;
    }

    /**
     * Disabled views ignore only user changes; programmatic calls always apply, redraw and notify,
     * even when the value is unchanged.
     */
    public final void setRatingInternal(int newRating, boolean fromUser) {
        if (fromUser && !isEnabled()) return;
        rating = newRating;
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, rating, fromUser);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without an empty-star drawable only the text is drawn, even if starFilled is set.
        if (starEmpty == null) {
            return;
        }

        final int starOffsetLeft = getPaddingLeft();
        final int starOffsetTop = getPaddingTop();
        final int starOffsetBottom = getPaddingBottom();
        final int starBottom = getHeight() - starOffsetBottom;

        int padLeft = starOffsetLeft;

        for (int i = 1; i <= numStars; i++) {
            final int starStart = padLeft;
            final int starEndX = padLeft + starSize;

            // Example: rating 3 with numStars 5 fills stars 1–3 and leaves stars 4 and 5 empty.
            Drawable starDrawable = rating >= i
                    ? starFilled // fill
                    : starEmpty; // empty

            if (starDrawable != null) {
                // Each star spans from the top padding edge to the bottom padding edge, so its
                // drawn height follows the view height rather than starSize.
                starDrawable.setBounds(starStart, starOffsetTop, starEndX, starBottom);
                starDrawable.draw(canvas);
            }

            padLeft += starSize + starSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: with no padding, five 40px stars and 8px spacing give 5*40 + 4*8 = 232.
        int desiredWidth = getPaddingLeft() + getPaddingRight() + starSize * numStars + starSpacing * (numStars - 1);
        int desiredHeight = getPaddingTop() + getPaddingBottom() + starSize;
        int finalWidth = measureDimension(desiredWidth, widthMeasureSpec);
        int finalHeight = measureDimension(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch selects a star, and indicator mode skips even that;
        // returning true for every event keeps the rest of each gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_UP && !isIndicator) {
            float x = event.getX();
            event.getY();
            int star = starAt(x);
            if (star != -1) setRatingInternal(star, true);
        }
        return true;
    }
}
