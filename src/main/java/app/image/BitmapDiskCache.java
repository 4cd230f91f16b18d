/*
 * Stores and retrieves Volley image bitmaps on disk through a DiskLruCache kept in a named folder
 * under the app's cache directory. The constructor opens the cache. putBitmap compresses a bitmap
 * into a one-value entry through writeBitmap and commits it, and getBitmap decodes that entry
 * back. Both methods key entries by the decimal hash of the key string. If the cache failed to
 * open, both return early, and getBitmap returns null.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;

import com.jakewharton.disklrucache.DiskLruCache;

import com.android.volley.toolbox.ImageLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapDiskCache implements ImageLoader.ImageCache {
    /**
     * Buffer size for both the write and read streams, 8 * 1024 = 8192 bytes. It is static, so
     * every instance shares it.
     */
    public static int bufferSize = 8 * 1024;
    public CompressFormat compressFormat = CompressFormat.JPEG;
    public int quality = 70;
    public DiskLruCache diskCache;
    public Context context;



    public String cacheName = null;
    public int maxSize = 0x0;


    /**
     * If open throws IOException, the exception is printed and diskCache stays null. context,
     * cacheName and maxSize are already set by then. format and quality are assigned after open,
     * so they keep their defaults of JPEG and 70.
     */
    public BitmapDiskCache(Context context, String cacheName, int maxSize, CompressFormat format, int quality) {
        super();
        try {
            // use the supplied cache directory
            File cacheDirectory = getCacheFile(context, cacheName);
            this.context = context;
            this.cacheName = cacheName;
            this.maxSize = maxSize;
            // App version 1 and one value per entry, so each entry's data lives at index 0.
            // maxSize is the byte limit.
            diskCache = DiskLruCache.open(cacheDirectory, 1, 1, maxSize);
            compressFormat = format;
            this.quality = quality;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void putBitmap(String url, Bitmap bmp) {
        DiskLruCache.Editor edit = null;
        if (diskCache == null) {
            return;
        }
        try {
            // The hash string holds only digits and possibly a leading minus, which fits
            // DiskLruCache's key pattern. Two keys with equal hash codes share one entry, and the
            // later put overwrites the earlier one.
            edit = diskCache.edit(String.valueOf(url.hashCode()));
            // edit returns null while another edit of the same entry is still open; the bitmap is
            // then simply not stored.
            if (edit == null) {
                return;
            }

            // Only a successful compress leads to flush and commit(); a failed compress, or an
            // IOException, calls abort() instead.
            if (writeBitmap(bmp, edit)) {
                diskCache.flush();
                edit.commit();
            } else {
                edit.abort();
            }
        } catch (IOException e) {
            // edit is still null here only if diskCache.edit itself threw. Errors from abort are
            // swallowed, so putBitmap never throws.
            if (edit != null) {
                try {
                    edit.abort();
                } catch (IOException ignored) {
                }
            }
        }
    }
    /**
     * Writes the compressed bitmap into value 0 of the editor and returns the result of compress.
     * The finally block closes the stream even when compress throws. Closing also flushes the
     * buffered bytes into the entry file before putBitmap commits.
     */
    public final boolean writeBitmap(Bitmap bitmap, DiskLruCache.Editor editor)
            throws IOException {
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(editor.newOutputStream(0), bufferSize);
            return bitmap.compress(compressFormat, quality, out);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }


    @Override
    public Bitmap getBitmap(String url) {
        DiskLruCache.Snapshot snapshot = null;
        Bitmap bmp = null;
        if (diskCache == null) {
            return null;
        }
        try {

            // Uses the same hash key as putBitmap. A null snapshot means there is no committed
            // entry, so the miss returns null.
            snapshot = diskCache.get(String.valueOf(url.hashCode()));
            if (snapshot == null) {
                return null;
            }

            InputStream inStream = snapshot.getInputStream(0);
            if (inStream != null) {
                BufferedInputStream buffIn = new BufferedInputStream(
                        inStream, bufferSize);
                // decodeStream yields null for data it cannot decode, and that null is returned as
                // a miss.
                bmp = BitmapFactory.decodeStream(buffIn);
            }
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (snapshot != null) {
                // Closing the snapshot releases its input streams, whether decoding succeeded or
                // an IOException was thrown.
                snapshot.close();
            }
        }

        return bmp;
    }



    /**
     * Gets the cache dir location for storing cached data, inside the
     * internal cache directory.
     *
     * @param context The context to use
     * @return a File representing a useful directory for caching
     */
    public final File getCacheFile(Context context, String uniqueName) {
        // The name is appended as given, so a name containing separators produces a nested path
        // below the cache directory.
        String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

}
