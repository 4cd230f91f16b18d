/*
 * Abstract hook that gives this package access to OkHttp client and connection internals through
 * one static instance. ConnectionSpecSelector calls Internal.instance.applyConnectionSpec
 * directly. That means instance must hold a concrete subclass before a secure socket is
 * configured; while it is null, that call throws NullPointerException.
 */
package app.network.http;

import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.internal.http.RouteException;

import java.io.IOException;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocket;

import com.squareup.okhttp.Connection;
import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.ConnectionSpec;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.internal.RouteDatabase;
import com.squareup.okhttp.internal.http.HttpEngine;
import com.squareup.okhttp.internal.http.HttpStream;
import com.squareup.okhttp.internal.http.StreamAllocation;

public abstract class Internal {

    /**
     * Named after OkHttpClient, not after this class.
     */
    public static final Logger logger = Logger.getLogger(OkHttpClient.class.getName());

    /**
     * Shared by every caller in the process; assigning a new subclass changes behaviour for all
     * later calls.
     */
    public static Internal instance;

    public abstract void addLine(Headers.Builder builder, String line);

    public abstract HttpCodec internalCache(OkHttpClient client);

    public abstract ConnectionPool connectionPool(OkHttpClient client);

    public abstract void setOwner(HttpEngine connectionOwner, Connection connection);

    /**
     * Receives the isFallback flag from ConnectionSpecSelector, which lets an implementation tell
     * a first attempt from one made after isRecoverable reported a failure.
     */
    public abstract void applyConnectionSpec(
            ConnectionSpec tlsConfiguration, SSLSocket sslSocket, boolean isFallback);

    /**
     * Returns an HttpStream, not the HttpCodec declared in this package, so the two are not
     * interchangeable here.
     */
    public abstract HttpStream newCodec(Connection connection, StreamAllocation streamAllocation)
            throws IOException;

    public abstract void connect(OkHttpClient client, Connection connection,
                                 StreamAllocation streamAllocation, Request request) throws RouteException;

    public abstract void setProtocol(Connection connection, Protocol protocol);

    public abstract boolean isReusable(Connection connection);

    public abstract boolean isMultiplexed(Connection connection);

    public abstract int allocationLimit(Connection connection);

    public abstract void release(Connection connection, StreamAllocation streamAllocation);

    public abstract RouteDatabase routeDatabase(OkHttpClient client);
}
