package com.torvador.utils;

import java.util.concurrent.TimeUnit;

import http.HttpClient;
import app.resource.AuthHeaderInterceptor;

public class ApiClientFactory {

    public HttpClient createClient() {

        // Both timeouts are 120000 ms, two minutes. Each call builds a new client with its own
        // interceptor.
        HttpClient.Builder builder = new HttpClient.Builder()
                .connectTimeout(120000, TimeUnit.MILLISECONDS)
                .readTimeout(120000, TimeUnit.MILLISECONDS)
                .addInterceptor(new AuthHeaderInterceptor());

        HttpClient client = builder.build();

        return client;
    }
}
