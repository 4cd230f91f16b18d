// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper), which no
// registry here serves: only the members the app calls, written from its callers.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** An image with a crop window over it. */
public class CropImageView extends FrameLayout {
    private final ImageView imageView;
    private final CropOverlayView overlayView;
    private Bitmap bitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        overlayView = new CropOverlayView(context, null);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float l = (getWidth() - w) / 2f;
        float t = (getHeight() - h) / 2f;
        overlayView.setBounds(new float[]{l, t, l + w, t, l + w, t + h, l, t + h}, getWidth(), getHeight());
    }

    /** The part of the image under the crop window, or the whole image before layout. */
    public Bitmap getCroppedImage() {
        // Cuts only the dragged window, mapped back at the fit-center scale; the library also
        // applies rotation, flipping and its own zoom.
        if (bitmap == null) return null;
        RectF bounds = overlayView.getBoundsRect();
        RectF window = overlayView.getCropWindowRect();
        if (bounds.width() <= 0 || window.width() <= 0) return bitmap;
        float scale = bitmap.getWidth() / bounds.width();
        int x = clamp((int) ((window.left - bounds.left) * scale), bitmap.getWidth() - 1);
        int y = clamp((int) ((window.top - bounds.top) * scale), bitmap.getHeight() - 1);
        int w = Math.max(1, Math.min((int) (window.width() * scale), bitmap.getWidth() - x));
        int h = Math.max(1, Math.min((int) (window.height() * scale), bitmap.getHeight() - y));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    /** What a crop gave: the picked image, the cropped file, or the error. */
    public static class CropResult {
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;

        /**
         * Holds only these three values; the library's result also carries the bitmaps, crop
         * points, crop and whole-image rectangles, rotation and sample size.
         */
        public CropResult(Uri originalUri, Uri uri, Exception error) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }
}
