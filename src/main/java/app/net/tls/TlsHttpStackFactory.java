/*
 * Builds a Volley HurlStack whose connections use Tls12SocketFactory.
 */
package app.net.tls;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class TlsHttpStackFactory {

    public static HurlStack create() {
        return new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                // Because of this cast, only https URLs work. A plain http URL yields a connection
                // that is not an HttpsURLConnection, and the cast throws ClassCastException.
                HttpsURLConnection conn = (HttpsURLConnection) super.createConnection(url);
                try {
                    conn.setSSLSocketFactory(new Tls12SocketFactory());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                return conn;
            }
        };
    }
}
