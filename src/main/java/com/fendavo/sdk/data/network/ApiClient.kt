/*
 * Builds the Retrofit services. Each call reads its host from Config.apiConfig when the service is
 * made, so a changed or failed-over host takes effect on the next request. The stored login token
 * goes out as a Bearer Authorization header.
 */
package com.fendavo.sdk.data.network

import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.network.diagnostic.DiagnosticConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

object ApiClient {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = runCatching { SDKManager.sp.getLoginResult()?.token }.getOrNull()
                val request = if (token.isNullOrBlank()) chain.request()
                else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                chain.proceed(request)
            }
            .apply {
                if (Config.isDebug) addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            }
            .build()
    }

    fun <T> create(host: String, service: Class<T>): T = Retrofit.Builder()
        .baseUrl(host.trimEnd('/') + "/")
        .client(client)
        .addConverterFactory(DiagnosticConverterFactory())
        .addConverterFactory(JSON.ignoreJson.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(service)
}
