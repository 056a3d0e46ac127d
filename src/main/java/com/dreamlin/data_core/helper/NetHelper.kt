/*
 * Builds Retrofit clients that convert with Gson and send through an OkHttp client set up from a
 * ClientConfig: its timeout, retry and redirect switches, and its interceptors, the first of which
 * adds the shared headers.
 */
package com.dreamlin.data_core.helper

import net.torranor.ClientConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NetHelper {
    fun newRetrofit(baseUrl: String): Retrofit {
        val config = ClientConfig()
        val client = OkHttpClient.Builder()
            .callTimeout(config.timeoutMillis, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(config.isRetryOnFailure)
            .followRedirects(config.isFollowRedirects)
        for (interceptor in config.interceptors) {
            client.addInterceptor(interceptor)
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
