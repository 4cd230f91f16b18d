package app.media2;

import android.graphics.Bitmap;

/**
 * Callback for a bitmap loading result.
 */
public interface BitmapCallback {
    /**
     * Called when the requested bitmap loaded successfully.
     *
     * @param result a result bitmap.
     */
    void onBitmapLoaded(final Bitmap result);

    /**
     * Called when the bitmap could not be loaded.
     *
     * @param fallback a fallback bitmap.
     */
    void onBitmapFailed(final Bitmap fallback);
}
