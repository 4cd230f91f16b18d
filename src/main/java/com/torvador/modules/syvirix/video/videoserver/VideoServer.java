/*
 * serveFile records the path, URI and mime type, and serve answers only requests for that exact
 * URI when the path is an existing file. A "bytes=" Range header is parsed into an inclusive start
 * and end, and the stream is skipped to start and returned with the matching length. A returned
 * body sets the shared videoServed flag.
 */
package com.torvador.modules.syvirix.video.videoserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Serves one local video file over loopback HTTP so that a VideoView can stream it, with byte
 * ranges for seeking.
 */
public class VideoServer extends NanoHTTPD {

    /**
     * Stays null until serveFile runs. Until then every request gets 404.
     */
    private String filePath;
    private String uri;
    private String mimeType;

    public VideoServer(int port) {
        super(port);
    }

    /** The file at path is served at uri with the given mime type. */
    public void serveFile(String path, String uri, String mimeType) {
        this.filePath = path;
        this.uri = uri;
        this.mimeType = mimeType;
    }

    @Override
    public Response serve(IHTTPSession session) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile() || !session.getUri().equals(uri)) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        }
        try {
            long length = file.length();
            long start = 0;
            // end is inclusive, so a 1000-byte file starts as 0 to 999.
            long end = length - 1;
            String range = session.getHeaders().get("range");
            boolean partial = range != null && range.startsWith("bytes=");
            if (partial) {
                // The limit 2 keeps an empty upper bound. For example, "bytes=100-" gives ["100",
                // ""], so end stays at length - 1.
                String[] bounds = range.substring("bytes=".length()).split("-", 2);
                if (!bounds[0].isEmpty()) {
                    start = Long.parseLong(bounds[0].trim());
                }
                if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                    // The end is clamped. "bytes=0-5000" on a 1000-byte file gives end 999.
                    end = Math.min(Long.parseLong(bounds[1].trim()), length - 1);
                }
                if (start > end) {
                    Response response = newFixedLengthResponse(
                            Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "");
                    response.addHeader("Content-Range", "bytes */" + length);
                    return response;
                }
            }
            InputStream in = new FileInputStream(file);
            long skipped = 0;
            // skip may move fewer bytes than asked, so it is repeated. A return of 0 or less ends
            // the loop.
            while (skipped < start) {
                long n = in.skip(start - skipped);
                if (n <= 0) {
                    break;
                }
                skipped += n;
            }
            // "bytes=100-199" gives 199 - 100 + 1 = 100 bytes. A full response gives the file
            // length.
            Response response = newFixedLengthResponse(
                    partial ? Response.Status.PARTIAL_CONTENT : Response.Status.OK, mimeType, in,
                    end - start + 1);
            response.addHeader("Accept-Ranges", "bytes");
            if (partial) {
                response.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + length);
            }
            // This is set only on this path, never on the 404, 416 or 500 responses.
            videoServed = true;
            return response;
        } catch (IOException | NumberFormatException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
        }
    }
}
