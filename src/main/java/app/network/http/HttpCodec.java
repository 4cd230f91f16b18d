/*
 * Declares the operations a stream codec offers: writing request headers, reading the response and
 * opening its body, updating a cached response, cancelling, and attaching an HttpEngine listener.
 */
package app.network.http;

import java.io.IOException;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.internal.http.HttpEngine;
import net.jalvovia.auth.StreamHandle;

public interface HttpCodec {

    void writeRequestHeaders(Request request) throws IOException;

    void setListener(HttpEngine streamListener);

    StreamHandle openResponseBody(Response response) throws IOException;

    Response readResponse(Request request) throws IOException;

    void cancel();

    void updateCachedResponse(Response cachedResponse, Response response) throws IOException;
}
