/*
 * Image view that draws its drawable as a circle with a filled ring around it, centred in the
 * largest square the canvas allows. Construction reads border colour, border width and alpha from
 * XML attributes, falling back to resource and fixed defaults, and sets up two paints. Each draw
 * recomputes the square size, offsets and radius, renders the drawable into a square bitmap, masks
 * it to a circle, then paints the ring and the masked bitmap onto the canvas.
 */
package com.torvador.modules.nativestore.util.avatar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.api.RatingBarStyleable;

import com.torvador.app.R;

public class AvatarView extends AppCompatImageView {

    /**
     * Ring thickness in pixels; clampBorderWidth can lower it to a third of size, and the lowered
     * value stays for later draws.
     */
    public int borderWidth;
    public int defaultBorderWidth;
    public int borderColor;
    public int defaultBorderColor;
    public int alpha;
    public int defaultAlpha;

    public Drawable sourceDrawable;
    /**
     * Side of the largest square that fits the canvas, recomputed on every draw; 0 stops drawing.
     */
    public int size;
    public Paint borderPaint = new Paint();
    public Paint bitmapPaint = new Paint();

    public int radius;
    public int offsetX;
    public int offsetY;

    /**
     * Serves as both source and target rectangle in circularCrop, so the bitmap is copied without
     * scaling.
     */
    public Rect squareRect;

    public AvatarView(Context context) {
        super(context);
        initView(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context,AttributeSet attrs) {
        // Defaults must be set before readAttributes, which uses them as fallbacks.
        initDefaults();

        if(attrs!=null){
            TypedArray typedArray = context
                    .getTheme()
                    .obtainStyledAttributes(
                            attrs,
                            RatingBarStyleable.AvatarView,
                            0, 0);
            try{
                readAttributes(typedArray);
            }finally{
                // Recycled in finally so the typed array is released even if reading an attribute
                // fails.
                typedArray.recycle();
            }
        }


        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(borderColor);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setColor(getResources().getColor(R.color.av_bitmap_background_color));
        // SRC_IN keeps only the parts of a drawn bitmap that land on already painted pixels, which
        // circularCrop uses to cut the picture to a circle.
        bitmapPaint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));

    }

    public final void initDefaults(){
        defaultBorderColor = getResources().getColor(R.color.av_default_border);
        defaultBorderWidth = getResources().getDimensionPixelSize(R.dimen.av_default_border_width);
        defaultAlpha = 33;
    }

    public final void readAttributes(TypedArray attributes) {
        // Index 0 is read as a colour, 1 as a dimension and 2 as an int; each falls back to its
        // default when the attribute is absent.
        borderColor = attributes.getColor(0, defaultBorderColor);
        borderWidth = attributes.getDimensionPixelSize(1, defaultBorderWidth);
        alpha = attributes.getInt(2, defaultAlpha);
    }

    /** load the variable after a change **/
    public final void updateDimensions(Canvas canvas){
        int height = canvas.getHeight();
        int width = canvas.getWidth();


        // Example: a 200×100 canvas with borderWidth 4 gives size 100, offsetX 50, offsetY 0 and
        // radius (100 - 8) / 2 = 46.
        size = Math.min(width, height);
        offsetX = (width - size) / 2;
        offsetY = (height - size) / 2;
        // Radius uses the border width from before clampBorderWidth, so a clamp shows in radius
        // only on the next draw: size 30 with width 12 gives radius 3 now, then width 10 and
        // radius 5 next time.
        radius = (size - borderWidth*2) / 2;
        squareRect = new Rect(0, 0, size, size);
        clampBorderWidth();
        // The drawable is fetched only for a non-empty square; with size 0 onDraw returns before
        // using it.
        if (size != 0) {
            sourceDrawable = getDrawable();
        }
    }

    public void clampBorderWidth() {
        if (size / 3 < borderWidth) borderWidth = size / 3;
    }

    public final Bitmap circularCrop(Bitmap source)
    {
        if (source == null) return null;
        try {
            Bitmap bitmap = Bitmap.createBitmap(size,size, Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(bitmap);
            tempCanvas.drawARGB(0, 0, 0, 0);
            // The filled circle marks where the source may show; it sits inside the ring, its
            // centre radius plus borderWidth from the top and left edges.
            tempCanvas.drawCircle(radius + borderWidth, radius + borderWidth, radius, borderPaint);
            tempCanvas.drawBitmap(source, squareRect, squareRect, bitmapPaint);
            return bitmap;
        } catch (OutOfMemoryError e) {
            // Running out of memory skips this draw instead of crashing.
            return null;
        }
    }

    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;
        try {
            Bitmap bitmap =  Bitmap.createBitmap(size,size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The drawable is stretched over the whole square, whatever its own aspect ratio.
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws after a state change so onDraw picks up the drawable for the new state.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        updateDimensions(canvas);
        if (size == 0) return;
        Bitmap circularBitmap = circularCrop(drawableToBitmap(sourceDrawable));
        if (circularBitmap == null)
            return;
        // Moves the origin to the top-left of the centred square so the circle and bitmap can be
        // drawn in square coordinates.
        canvas.translate(offsetX, offsetY);
        // The ring is a filled circle of the outer radius; the masked bitmap drawn next covers its
        // middle, leaving borderWidth pixels of ring visible.
        canvas.drawCircle(radius + borderWidth, radius + borderWidth, radius + borderWidth, borderPaint);
        canvas.drawBitmap(circularBitmap, 0, 0, null);
    }

}
