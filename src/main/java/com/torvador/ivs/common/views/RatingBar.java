package com.torvador.ivs.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.torvador.app.R;

/**
 * A text view that draws a horizontal row of filled and empty star drawables and treats a tap as a
 * whole-number rating. initAttributes fills the star count, drawables, size and spacing from XML.
 * onMeasure and onDraw lay the stars out left to right by the same size-plus-spacing step, and
 * starIndexAt maps a touch x back through that step. Both touch input and setRating go through
 * updateRating, which stores the value, redraws and notifies the listener.
 */
public class RatingBar extends AppCompatTextView {
    public RatingBar.OnRatingBarChangeListener ratingChangeListener;
    public Drawable starDrawable;
    public Drawable starEmptyDrawable;
    public int numStars;
    public boolean indicator;
    public int starSize;
    public int starSpacing;
    public int rating = 0;

    public RatingBar(Context context) {
        super(context);
        this.initAttributes(context, null);
    }

    // Returns the 1-based index of the star under x, or -1 if none
    public final int starIndexAt(float x) {
        // Example with left padding 10, size 20 and spacing 5: star 1 covers x 10 to 30 and star 2
        // covers 35 to 55. An x of 32 falls in the gap and returns -1.
        int left = this.getPaddingLeft();

        for(int index = 1; index <= this.numStars; ++index) {
            int size = this.starSize;
            if (!(x < (float)left) && x <= (float)(left + size)) {
                return index;
            }

            left = left + size + this.starSpacing;
        }

        return -1;
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // With null attrs, as from the context-only constructor, nothing is read and numStars
            // stays 0, so no stars are measured or drawn.
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RatingBar, 0, 0);

            try {
                this.numStars = array.getInteger(R.styleable.RatingBar_numStars, 5);
                this.starDrawable = array.getDrawable(R.styleable.RatingBar_starDrawable);
                this.starEmptyDrawable = array.getDrawable(R.styleable.RatingBar_starEmptyDrawable);
                this.indicator = array.getBoolean(R.styleable.RatingBar_isIndicator, false);
                // If no star size is given, the filled drawable's intrinsic height is used, or 0
                // when there is no filled drawable.
                this.starSize = (int)array.getDimension(R.styleable.RatingBar_starSize, (float)(this.starDrawable != null ? this.starDrawable.getIntrinsicHeight() : 0));
                this.starSpacing = (int)array.getDimension(R.styleable.RatingBar_starSpacing, 0.0F);
            } catch (Exception e) {
            } finally {
                // Recycling in finally releases the TypedArray even when reading an attribute
                // throws.
                array.recycle();
            }
        }

    }

    /**
     * EXACTLY takes the parent's size and AT_MOST clamps to it. UNSPECIFIED keeps the desired
     * size, so desired 140 under AT_MOST 100 gives 100.
     */
    public final int measureDimension(int desired, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            desired = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            desired = Math.min(desired, size);
        }

        return desired;
    }

    public final void updateRating(int newRating, boolean fromUser) {
        // User changes are dropped while the view is disabled, but programmatic changes from
        // setRating always apply. No range check is made, so a value above numStars fills every
        // star and 0 or below fills none.
        if (!fromUser || this.isEnabled()) {
            this.rating = newRating;
            this.invalidate();
            RatingBar.OnRatingBarChangeListener listener = this.ratingChangeListener;
            if (listener != null) {
                listener.onRatingChanged(this, newRating, fromUser);
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without an empty-star drawable, even if a filled drawable exists.
        if (this.starEmptyDrawable != null) {
            int left = this.getPaddingLeft();
            int top = this.getPaddingTop();
            int paddingBottom = this.getPaddingBottom();
            int bottom = this.getHeight() - paddingBottom;

            for(int index = 1; index <= this.numStars; ++index) {
                int size = this.starSize;
                int right = left + size;
                int current = this.rating;
                Drawable drawable;
                // With rating 3 and five stars, stars 1 to 3 use the filled drawable and stars 4
                // and 5 use the empty one. Each star spans the height between the top and bottom
                // padding.
                if (current >= index) {
                    drawable = this.starDrawable;
                    if (drawable != null) {
                        drawable.setBounds(left, top, right, bottom);
                        drawable.draw(canvas);
                    }
                } else {
                    drawable = this.starEmptyDrawable;
                    if (drawable != null) {
                        drawable.setBounds(left, top, right, bottom);
                        drawable.draw(canvas);
                    }
                }

                left = left + size + this.starSpacing;
            }
        }

    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int width = this.numStars;
        int size = this.starSize;
        int stars = this.numStars;
        // Example: 5 stars of size 20, spacing 5 and padding 10 on each side give 100 + 20 + 4 × 5
        // = 140.
        width = width * size + this.getPaddingLeft() + this.getPaddingRight() + (stars - 1) * this.starSpacing;
        int height = this.starSize + this.getPaddingTop() + this.getPaddingBottom();
        this.setMeasuredDimension(this.measureDimension(width, widthSpec), this.measureDimension(height, heightSpec));
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        // Action 1 is ACTION_UP, so the rating changes on release, not on press. Indicator mode
        // ignores touches.
        if (event.getAction() == 1 && !this.indicator) {
            int index = this.starIndexAt(event.getX());
            if (index != -1) {
                this.updateRating(index, true);
            }
        }

        // Every event is consumed, so the view keeps receiving the gesture through ACTION_UP.
        return true;
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initAttributes(context, attrs);
    }

    public int getRating() {
        return this.rating;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener listener) {
        this.ratingChangeListener = listener;
    }

    public void setRating(int rating) {
        // Passes fromUser as false, which bypasses the enabled check and reports the change to the
        // listener as not from the user.
        this.updateRating(rating, false);
    }

    public interface OnRatingBarChangeListener {
        /**
         * The int rating is widened to float when passed here.
         */
        void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser);

    }
}
