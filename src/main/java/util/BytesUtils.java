package util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Byte forms of in-memory content, for request bodies. */
public final class BytesUtils {
    private BytesUtils() {
    }

    /** The bitmap encoded as PNG (lossless, so the quality argument is ignored). */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
