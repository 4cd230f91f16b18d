/*
 * Adds two headers to every outgoing OkHttp request before passing it down the chain: X-JWT-Token
 * from MainApp's current token and a fixed X-Auth-Token value.
 */
package app.resource;

import com.torvador.app.MainApp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AuthHeaderInterceptor implements Interceptor {

    /**
     * This method is for intercepting default okhttp requests and adding header
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("X-JWT-Token", MainApp.getInstance().getToken())
                .addHeader("X-Auth-Token", "YOUR_AUTH_TOKEN")
                .build());
    }
}
