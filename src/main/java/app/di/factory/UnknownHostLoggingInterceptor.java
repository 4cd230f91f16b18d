/*
 * Passes each request down the OkHttp chain unchanged, printing the stack trace of an
 * UnknownHostException before rethrowing it.
 */
package app.di.factory;

import java.io.IOException;
import java.net.UnknownHostException;

public final class UnknownHostLoggingInterceptor implements okhttp3.Interceptor {
    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // Rethrowing keeps the failure visible to the caller; other IOExceptions pass through
            // without being printed.
            throw e;
        }
    }

    public UnknownHostLoggingInterceptor() {
    }
}
