package app.resource;

import com.torvador.app.MainApp;

import java.io.IOException;

import y30.b0_2;
import y30.u_2;

public class AuthHeaderInterceptor implements u_2 {

    /**
     * This method is for intercepting default okhttp requests and adding header
     */
    @Override
    public b0_2 a(u_2.a_2 chain) throws IOException {
        // Both headers are set on each call, and getToken() is read each time rather than kept
        // here.
        return chain.a(chain.k().h()
                .a("X-JWT-Token", MainApp.getInstance().getToken())
                .a("X-Auth-Token", "YOUR_AUTH_TOKEN")
                .b());
    }
}
