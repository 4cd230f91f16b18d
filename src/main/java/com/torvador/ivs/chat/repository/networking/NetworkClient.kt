package com.torvador.ivs.chat.repository.networking

import com.torvador.manager.EnvironmentManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The REST client of live classes: one Retrofit instance of ApiEndpoints against the app's server
 * (EnvironmentManager's API root, which the server setting points at).
 */
class NetworkClient {

    val apiEndpoints: ApiEndpoints = Retrofit.Builder()
        .baseUrl(EnvironmentManager.getApiBaseUrl())
        .client(
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiEndpoints::class.java)

    fun getApiEndpoint(): ApiEndpoints = apiEndpoints
}
