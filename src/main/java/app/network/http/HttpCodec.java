package app.network.http;

import java.io.IOException;

import network.Request;
import network.Response;
import net.jalvovia.auth.StreamHandle;
import stream.StreamListener;

/**
 * Every I/O method may throw IOException, while cancel and setListener do not declare it.
 */
public interface HttpCodec {

    void writeRequestHeaders(Request request) throws IOException;

    void setListener(StreamListener streamListener);

    StreamHandle openResponseBody(Response response) throws IOException;

    Response readResponse(Request request) throws IOException;

    void cancel();

    void updateCachedResponse(Response cachedResponse, Response response) throws IOException;
}
