package net.jalvovia.auth;

import java.io.IOException;
import java.net.Authenticator;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.util.List;

import sz.b_2;
import sz.f_2;
import sz.j_2;
import sz.r_2;
import sz.t_2;

import app.network.http.i_2;

/**
 * Answers Basic challenges with credentials from the JVM-wide java.net.Authenticator. A null
 * return means no usable credentials were found.
 */
public final class BasicAuthenticator implements b_2 {
    public static final b_2 instance = new BasicAuthenticator();

    /**
     * Proxy path. The host and port come from the proxy's socket address, and the result goes into
     * Proxy-Authorization.
     */
    @Override
    public r_2 a(Proxy proxy, t_2 eventBus) throws IOException {
        List<f_2> challenges = eventBus.m();
        r_2 request = eventBus.u();
        URL url = request.n();
        for (int i = 0, size = challenges.size(); i < size; i++) {
            f_2 challenge = challenges.get(i);
            // Only Basic challenges are tried, matched case-insensitively. Other schemes are
            // skipped.
            if (!"Basic".equalsIgnoreCase(challenge.b())) continue;
            InetSocketAddress address = (InetSocketAddress) proxy.address();
            PasswordAuthentication credential = Authenticator.requestPasswordAuthentication(
                    address.getHostName(), getProxyAddress(proxy, url), address.getPort(), url.getProtocol(),
                    challenge.a(), challenge.b(), url, Authenticator.RequestorType.PROXY
            );
            // When no credentials are given for this challenge, the next challenge is tried.
            if (credential == null) continue;
            String encoded = j_2.a(credential.getUserName(), new String(credential.getPassword()));
            return request.l().h("Proxy-Authorization", encoded).g();
        }
        return null;
    }

    /**
     * Server path. Credentials are requested for the URL host and sent as Authorization.
     */
    @Override
    public r_2 b(Proxy proxy, t_2 eventBus) throws IOException {
        List<f_2> challenges = eventBus.m();
        r_2 request = eventBus.u();
        URL url = request.n();

        for (int i = 0, size = challenges.size(); i < size; i++) {
            f_2 challenge = challenges.get(i);
            if (!"Basic".equalsIgnoreCase(challenge.b())) continue;

            PasswordAuthentication creds = Authenticator.requestPasswordAuthentication(
                    url.getHost(), getProxyAddress(proxy, url), i_2.j(url), url.getProtocol(),
                    challenge.a(), challenge.b(), url, Authenticator.RequestorType.SERVER
            );
            if (creds == null) continue;
            String credentials = j_2.a(creds.getUserName(), new String(creds.getPassword()));
            return request.l().h("Authorization", credentials).g();
        }
        return null;

    }

    /**
     * A non-direct proxy yields the proxy's IP. Otherwise the URL host is resolved, which may
     * block on a DNS lookup and throw UnknownHostException.
     */
    public final InetAddress getProxyAddress(Proxy proxy, URL url) throws IOException {
        return proxy != null && proxy.type() != Proxy.Type.DIRECT
                ? ((InetSocketAddress) proxy.address()).getAddress() : InetAddress.getByName(url.getHost());
    }
}
