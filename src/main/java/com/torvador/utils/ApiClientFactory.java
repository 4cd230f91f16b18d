/*
 * Builds a new OkHttpClient on every call, with 120-second connect and read timeouts and an
 * AuthHeaderInterceptor added as an application interceptor.
 */
package com.torvador.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import app.resource.AuthHeaderInterceptor;

public class ApiClientFactory {

    public OkHttpClient createClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(120000, TimeUnit.MILLISECONDS)
                .readTimeout(120000, TimeUnit.MILLISECONDS)
                .addInterceptor(new AuthHeaderInterceptor());

        OkHttpClient client = builder.build();

        return client;
    }
}
