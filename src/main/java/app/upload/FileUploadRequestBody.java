/*
 * Streams a file as an OkHttp request body while reporting upload progress as a percentage.
 * writeTo copies the file to the sink in 2048-byte chunks and, after each chunk, posts a
 * ProgressUpdate to the main looper, which calls the optional listener with the percentage and the
 * dataId given at construction.
 */
package app.upload;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Custom request body for progressive file uploads.
 */
public final class FileUploadRequestBody extends RequestBody {
    public static final int SEGMENT_SIZE = 8;
    public static final Companion Companion = new Companion(null);
    public final File mFile;
    public final String dataId;
    public final UploadProgressListener listener;
    public final String content_type;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Only the listener may be null; ProgressUpdate.run skips notifying when none is set.
     */
    public FileUploadRequestBody(File file, String content_type, UploadProgressListener uploadProgressListener, String dataId) {
        Intrinsics.checkNotNullParameter(file, "mFile");
        Intrinsics.checkNotNullParameter(content_type, "content_type");
        Intrinsics.checkNotNullParameter(dataId, "dataId");
        this.mFile = file;
        this.content_type = content_type;
        this.listener = uploadProgressListener;
        this.dataId = dataId;
    }

    @Override
    public long contentLength() {
        // Read from the file on every call, so it matches the bytes writeTo streams only while the
        // file stays unchanged.
        return this.mFile.length();
    }

    @Override
    public MediaType contentType() {
        // Parses the stored string on each call; MediaType.Companion.parse returns null for a
        // string it cannot parse.
        return MediaType.Companion.parse(this.content_type);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // Taken once before copying, so every update in this write uses the same total.
        long length = this.mFile.length();
        byte[] buffer = new byte[2048];
        InputStream fileInputStream = new FileInputStream(this.mFile);
        try {
            InputStream inputStream = fileInputStream;
            long uploadedBytes = 0;
            // Progress runs on the main thread while the copy runs on the calling thread, so
            // queued updates may reach the listener after writeTo returns.
            Handler handler = new Handler(Looper.getMainLooper());
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                uploadedBytes += (long) read;
                sink.write(buffer, 0, read);
                // One update per chunk; an empty file reads -1 at once, so no update is posted and
                // run never divides by a zero total.
                handler.post(new ProgressUpdate(uploadedBytes, length, this.dataId));
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(fileInputStream, th);
            }
        }
        CloseableKt.closeFinally(fileInputStream, null);
    }

    public final class ProgressUpdate implements Runnable {
        public final long bytesWritten;
        public final long totalBytes;
        public final String dataId;

        public ProgressUpdate(long bytesWritten, long totalBytes, String dataId) {
            Intrinsics.checkNotNullParameter(dataId, "dataId");
            this.bytesWritten = bytesWritten;
            this.totalBytes = totalBytes;
            this.dataId = dataId;
        }

        @Override
        public void run() {
            UploadProgressListener progressListener = FileUploadRequestBody.this.listener;
            if (progressListener != null) {
                // Multiplies in long before dividing and truncating to int: 2048 bytes of 8192
                // gives 204800 / 8192 = 25.
                progressListener.notifyUploadChanged((int) (100 * this.bytesWritten / this.totalBytes), this.dataId);
            }
        }
    }
}
