/*
 * Creates a Volley HurlStack whose connections use TlsSocketFactory to restrict their protocol
 * versions.
 */
package tls;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpsConnectionFactory{
    public static HurlStack create() {
        return new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                // The cast requires an https URL; a plain http connection is not an
                // HttpsURLConnection and fails with ClassCastException.
                HttpsURLConnection urlConnection = (HttpsURLConnection) super.createConnection(url);
                try {
                    urlConnection.setSSLSocketFactory(new TlsSocketFactory());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return urlConnection;
            }
        };
    }
}
