/*
 * Answers OkHttp's 401 and 407 challenges with Basic credentials taken from the JVM-wide
 * java.net.Authenticator. Both methods walk the response's challenges in order and skip every
 * non-Basic scheme. For each Basic challenge they ask for credentials, describing the host, port,
 * protocol, realm and URL. On the first answer they return a copy of the original request with the
 * matching header added. Returning null tells OkHttp that no retry is possible.
 */
package net.jalvovia.auth;

import java.io.IOException;
import java.net.Authenticator;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.util.List;

import com.squareup.okhttp.Challenge;
import com.squareup.okhttp.Credentials;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public final class BasicAuthenticator implements com.squareup.okhttp.Authenticator {
    /**
     * The class holds no state, so a single shared instance can serve every client.
     */
    public static final com.squareup.okhttp.Authenticator instance = new BasicAuthenticator();

    @Override
    public Request authenticateProxy(Proxy proxy, Response eventBus) throws IOException {
        List<Challenge> challenges = eventBus.challenges();
        Request request = eventBus.request();
        URL url = request.url();
        for (int i = 0, size = challenges.size(); i < size; i++) {
            Challenge challenge = challenges.get(i);
            // The scheme comparison ignores case, so "basic" and "BASIC" are accepted too.
            if (!"Basic".equalsIgnoreCase(challenge.getScheme())) continue;
            // Proxy challenges are answered for the proxy's own host and port, not those of the
            // target URL.
            InetSocketAddress address = (InetSocketAddress) proxy.address();
            PasswordAuthentication credential = Authenticator.requestPasswordAuthentication(
                    address.getHostName(), getProxyAddress(proxy, url), address.getPort(), url.getProtocol(),
                    challenge.getRealm(), challenge.getScheme(), url, Authenticator.RequestorType.PROXY
            );
            // Null means no credentials were given for this challenge, so the loop moves on to the
            // next one.
            if (credential == null) continue;
            // Credentials.basic builds the "Basic " plus base64 user:password value; the password
            // char array is turned into a String for it.
            String encoded = Credentials.basic(credential.getUserName(), new String(credential.getPassword()));
            return request.newBuilder().header("Proxy-Authorization", encoded).build();
        }
        return null;
    }

    @Override
    public Request authenticate(Proxy proxy, Response eventBus) throws IOException {
        List<Challenge> challenges = eventBus.challenges();
        Request request = eventBus.request();
        URL url = request.url();

        for (int i = 0, size = challenges.size(); i < size; i++) {
            Challenge challenge = challenges.get(i);
            if (!"Basic".equalsIgnoreCase(challenge.getScheme())) continue;

            // A URL without an explicit port reports -1, so the protocol's default port is used
            // instead, e.g. 443 for https.
            PasswordAuthentication creds = Authenticator.requestPasswordAuthentication(
                    url.getHost(), getProxyAddress(proxy, url), url.getPort() != -1 ? url.getPort() : url.getDefaultPort(), url.getProtocol(),
                    challenge.getRealm(), challenge.getScheme(), url, Authenticator.RequestorType.SERVER
            );
            if (creds == null) continue;
            String credentials = Credentials.basic(creds.getUserName(), new String(creds.getPassword()));
            return request.newBuilder().header("Authorization", credentials).build();
        }
        return null;

    }

    /**
     * Supplies the address passed to requestPasswordAuthentication. With a non-direct proxy this
     * is the proxy's resolved address; otherwise it is the URL host looked up by name. A failed
     * lookup throws an IOException.
     */
    public final InetAddress getProxyAddress(Proxy proxy, URL url) throws IOException {
        return proxy != null && proxy.type() != Proxy.Type.DIRECT
                ? ((InetSocketAddress) proxy.address()).getAddress() : InetAddress.getByName(url.getHost());
    }
}
