// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry here serves:
// only the members the app calls, written from its callers.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Writes a URL to a file with HttpURLConnection, reporting bytes written as it goes. */
public class HttpUrlConnectionDownloader {
    public HttpUrlConnectionDownloader() {
    }

    /** The Kotlin default-arguments form the app calls: (preferences, fileDownloaderType, mask, marker). */
    public HttpUrlConnectionDownloader(Object preferences, Object fileDownloaderType, int mask, Object marker) {
    }

    /** Returns the total size; calls progress with the bytes written so far. */
    public long download(String url, Map<String, String> headers, File file, long[] totalOut, Func<Long> progress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code);
            }
            totalOut[0] = connection.getContentLengthLong();
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            long written = 0L;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) throw new IOException("cancelled");
                    out.write(buffer, 0, read);
                    written += read;
                    progress.call(written);
                }
            }
            return written;
        } finally {
            connection.disconnect();
        }
    }
}
