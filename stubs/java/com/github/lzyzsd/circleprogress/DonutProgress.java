/*
 * Each setter stores its value and calls invalidate; onDraw then sizes the strokes from the view,
 * insets the arc box by half the thicker stroke, and paints the unfinished arc, the finished arc,
 * then the text.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the circle-progress library's DonutProgress (not served by any registry here): a
 * ring whose finished part (progress of max, 0 to 100) is drawn in one colour and the rest in
 * another, with the percentage written in the middle.
 */
public class DonutProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int progress;
    private int max = 100;
    private int finishedStrokeColor = Color.rgb(66, 145, 241);
    private int unfinishedStrokeColor = Color.rgb(204, 204, 204);
    private int textColor = Color.rgb(66, 145, 241);
    // 0 means a width of a tenth of the view's smaller side.
    private float finishedStrokeWidth;
    private float unfinishedStrokeWidth;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public void setFinishedStrokeColor(int color) {
        finishedStrokeColor = color;
        invalidate();
    }

    public int getUnfinishedStrokeColor() {
        return unfinishedStrokeColor;
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedStrokeColor = color;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setFinishedStrokeWidth(float width) {
        finishedStrokeWidth = width;
        invalidate();
    }

    public void setUnfinishedStrokeWidth(float width) {
        unfinishedStrokeWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float side = Math.min(getWidth(), getHeight());
        float fallback = Math.max(2f, side / 10f);
        float finished = finishedStrokeWidth > 0 ? finishedStrokeWidth : fallback;
        float unfinished = unfinishedStrokeWidth > 0 ? unfinishedStrokeWidth : fallback;
        float stroke = Math.max(finished, unfinished);
        box.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // Progress 25 of max 100 gives a 90-degree sweep: the finished arc runs from -90 (the top)
        // to 0, the unfinished one from 0 for 270.
        float sweep = 360f * progress / max;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unfinished);
        paint.setColor(unfinishedStrokeColor);
        canvas.drawArc(box, -90 + sweep, 360 - sweep, false, paint);
        paint.setStrokeWidth(finished);
        paint.setColor(finishedStrokeColor);
        canvas.drawArc(box, -90, sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(side / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(progress * 100 / max + "%", getWidth() / 2f,
                getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
