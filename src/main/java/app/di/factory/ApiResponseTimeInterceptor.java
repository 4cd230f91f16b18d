/*
 * Times each HTTP call passing through the OkHttp chain and reports the time to the
 * TordaZaTracker. intercept starts a timer keyed by host plus encoded path, then proceeds. It then
 * ends the timer under the same key, passing a JSON object that holds the measured time.
 */
package app.di.factory;

import app.logging.TordaZaTracker;
import java.io.IOException;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResponseTimeInterceptor implements okhttp3.Interceptor {
    public final TordaZaTracker tordaZaTracker;

    public ApiResponseTimeInterceptor(TordaZaTracker tordaZaTracker) {
        this.tordaZaTracker = tordaZaTracker;
    }

    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        // The key is host and path joined with no separator and no query string, so requests to
        // one path with different queries share a key.
        tordaZaTracker.startApiTimer(chain.request().url().host() + chain.request().url().encodedPath());
        okhttp3.Response response = chain.proceed(request);
        // Uses OkHttp's send and receive timestamps rather than a clock read here; sent at 1000
        // and received at 1250 gives 250 ms.
        long durationInMillis = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ApiResponseTime", durationInMillis);
        } catch (JSONException e) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this branch
            // ends.
            throw sneakyThrow(e);
        }
        tordaZaTracker.endApiTimer(chain.request().url().host() + chain.request().url().encodedPath(), jsonObject);
        return response;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception object is thrown as is.
        throw (T) thrown;
    }
}
