package com.torvador.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture (the user's photo) ringed by concentric progress arcs, the outermost first: each arc
 * shows value out of max in its color over a track in its background color.
 */
public class ConcentricGraphBar extends SimpleDraweeView {

    /** One ring: progress value of max, drawn with the given stroke width. */
    public static class Arc {
        final int color;
        final int backgroundColor;
        final float width;
        final float value;
        final float max;
        float innerMargin;

        public Arc(int color, int backgroundColor, float width, float value, float max) {
            this.color = color;
            this.backgroundColor = backgroundColor;
            this.width = width;
            this.value = value;
            this.max = max;
        }

        /** Gap between this ring and the next one inside it. */
        public Arc setInnerMargin(float innerMargin) {
            this.innerMargin = innerMargin;
            return this;
        }
    }

    /** A ring of the progress-bar form of the graph. */
    public static class Level extends Arc {
        public Level(int color, int backgroundColor, float width, float value, float max) {
            super(color, backgroundColor, width, value, max);
        }

        @Override
        public Level setInnerMargin(float innerMargin) {
            super.setInnerMargin(innerMargin);
            return this;
        }
    }

    private final List<Arc> arcs = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ConcentricGraphBar(Context context) {
        super(context);
        init();
    }

    public ConcentricGraphBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConcentricGraphBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void addArc(Arc arc) {
        arcs.add(arc);
    }

    public void addLevel(Arc level) {
        arcs.add(level);
    }

    public void clearArcs() {
        arcs.clear();
    }

    public void clearLevels() {
        arcs.clear();
    }

    /** Padding that keeps the picture inside the innermost ring. */
    private float ringsThickness() {
        float total = 0;
        for (Arc arc : arcs) total += arc.width + arc.innerMargin;
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringsThickness();
        int save = canvas.save();
        float w = getWidth(), h = getHeight();
        if (w > 2 * inset && h > 2 * inset) {
            canvas.scale((w - 2 * inset) / w, (h - 2 * inset) / h, w / 2f, h / 2f);
        }
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        float offset = 0;
        for (Arc arc : arcs) {
            float half = arc.width / 2f;
            oval.set(offset + half, offset + half, w - offset - half, h - offset - half);
            paint.setStrokeWidth(arc.width);
            paint.setColor(arc.backgroundColor);
            canvas.drawArc(oval, 0, 360, false, paint);
            float sweep = arc.max <= 0 ? 0 : 360f * Math.max(0, Math.min(arc.value, arc.max)) / arc.max;
            paint.setColor(arc.color);
            canvas.drawArc(oval, -90, sweep, false, paint);
            offset += arc.width + arc.innerMargin;
        }
    }
}
