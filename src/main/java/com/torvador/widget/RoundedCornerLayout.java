/*
 * Draws a FrameLayout and its children into an offscreen bitmap. A cached alpha mask is then drawn
 * over that bitmap in CLEAR mode, erasing the parts under the mask's opaque pixels, before the
 * result is copied to the real canvas. The mask is opaque only outside a rounded rectangle of
 * cornerRadius, so the erased areas are the corner regions.
 */
package com.torvador.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class RoundedCornerLayout extends FrameLayout {

    /**
     * Radius in pixels; init sets it from 40dp, for example 80px on a display with density 2.0.
     */
    public float cornerRadius;
    public Paint layerPaint;
    public Paint clearPaint;
    /**
     * Built on the first draw at that canvas size, then reused on later draws.
     */
    public Bitmap maskBitmap;

    public RoundedCornerLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Default corner radius
        cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());

        // Paint objects
        layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR mode makes drawing the mask erase the buffer rather than paint over it.
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // FrameLayout is otherwise marked as not drawing, and the framework may then skip draw()
        // for it.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // A new full-size ARGB buffer is allocated on every draw call so the children can be
        // composited and masked before they reach the screen.
        Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);

        // Draw the view hierarchy onto the offscreen buffer
        super.draw(offscreenCanvas);

        if (maskBitmap == null) {
            maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
        }

        // Draw the mask onto the offscreen buffer
        offscreenCanvas.drawBitmap(maskBitmap, 0f, 0f, clearPaint);

        // Draw the resulting bitmap back to the original canvas
        canvas.drawBitmap(offscreenBitmap, 0f, 0f, layerPaint);
    }

    public final Bitmap createMask(int width, int height) {
        // ALPHA_8 stores only coverage, one byte per pixel.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas maskCanvas = new Canvas(mask);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.WHITE);

        // Fill the whole mask
        maskCanvas.drawRect(0f, 0f, width, height, maskPaint);

        // Set Xfermode to CLEAR and draw a rounded rectangle
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF rect = new RectF(0f, 0f, width, height);
        // Drawing in CLEAR mode makes the rounded rectangle transparent, leaving the mask opaque
        // only in the four corner areas outside the curve.
        maskCanvas.drawRoundRect(rect, cornerRadius, cornerRadius, maskPaint);

        return mask;
    }
}
