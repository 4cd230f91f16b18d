package app.di.factory;

import java.io.IOException;
import java.net.UnknownHostException;

public final class UnknownHostLoggingInterceptor implements y30.u_2 {
    @Override
    public y30.b0_2 a(y30.u_2.a_2 chain) throws IOException {
        try {
            return chain.a(chain.k());
        } catch (UnknownHostException e) {
            // Only host lookup failures are logged. The same exception is rethrown so callers
            // still see it, and other IOExceptions pass through untouched.
            e.printStackTrace();
            throw e;
        }
    }

    public UnknownHostLoggingInterceptor() {
    }
}
