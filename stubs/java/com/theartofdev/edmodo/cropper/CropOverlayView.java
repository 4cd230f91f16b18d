// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper), which no
// registry here serves: only the members the app calls, written from its callers.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** The crop window drawn over the image; dragging moves it inside the image bounds. */
public class CropOverlayView extends View {
    private final RectF bounds = new RectF();
    private final RectF window = new RectF();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(4f);
    }

    public RectF getCropWindowRect() {
        return window;
    }

    public void setCropWindowRect(RectF rect) {
        window.set(rect);
        invalidate();
    }

    RectF getBoundsRect() {
        return bounds;
    }

    /** Sets the image's corner points (x,y four times) in view coordinates; the window starts at 80% of them. */
    public void setBounds(float[] boundsPoints, int viewWidth, int viewHeight) {
        float left = Math.min(boundsPoints[0], boundsPoints[6]);
        float top = Math.min(boundsPoints[1], boundsPoints[3]);
        float right = Math.max(boundsPoints[2], boundsPoints[4]);
        float bottom = Math.max(boundsPoints[5], boundsPoints[7]);
        RectF next = new RectF(Math.max(0, left), Math.max(0, top), Math.min(viewWidth, right), Math.min(viewHeight, bottom));
        if (!next.equals(bounds)) {
            bounds.set(next);
            float dx = bounds.width() * 0.1f;
            float dy = bounds.height() * 0.1f;
            window.set(bounds.left + dx, bounds.top + dy, bounds.right - dx, bounds.bottom - dy);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.max(bounds.left - window.left, Math.min(event.getX() - lastX, bounds.right - window.right));
            float dy = Math.max(bounds.top - window.top, Math.min(event.getY() - lastY, bounds.bottom - window.bottom));
            window.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(window, border);
    }
}
