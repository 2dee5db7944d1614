/*
 * Checks whether a URL answers an HTTP HEAD request, using a Retrofit client that is built lazily.
 * Each call passes the full address through @Url, which replaces the builder's base URL.
 * isReachable counts any completed response as success. execute also requires a status below 400,
 * and it returns true without any request when proxying is off. Both methods run on Dispatchers.IO
 * and turn exceptions into false.
 */
package com.fendavo.sdk.domain.usecase.proxy

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.JSON
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.HEAD
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

class HostAvailabilityCheckerUseCase {

    /**
     * Built on first use, so creating the use case sets up no network client.
     */
    private val retrofit by lazy { createRetrofitClient() }

    private val service: HostCheckService by lazy {
        retrofit.create(HostCheckService::class.java)
    }

    private fun createOkHttpClient(): OkHttpClient =
        OkHttpClient.Builder().apply {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            // A HEAD request that exceeds these limits throws, and both methods then report false.
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(45, TimeUnit.SECONDS)

            if (Config.isDebug) {
                addInterceptor(loggingInterceptor)
            }
        }.build()

    private fun createRetrofitClient(): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://sample.testttt.com")
            .addConverterFactory(JSON.ignoreJson.asConverterFactory("application/json".toMediaType()))
            .client(createOkHttpClient())
            .build()

    suspend fun isReachable(url: String): Boolean = withContext(Dispatchers.IO) {
        try {
            // Any HTTP status, including 404 or 500, counts as reachable here. Only exceptions
            // such as timeouts or connection failures give false.
            service.checkHost(url)
            true
        } catch (e: Exception) {
            Logger.e("Host reachability Exception $url: ${e.message}")
            false
        }
    }

    suspend fun execute(url: String): Boolean = withContext(Dispatchers.IO) {
        if (!Config.apiConfig.isNeedProxy) return@withContext true
        val result = try {
            // For example, status 200 gives true, while 404 or 503 gives false.
            service.checkHost(url).code() < 400
        } catch (e: Exception) {
            Logger.e("Host availability for  Exception $url: ${e.message}")
            false
        }
        Logger.i("Host availability for $url: $result")
        result
    }

    private interface HostCheckService {
        /**
         * The Void body means no response body is parsed. Only the status or a thrown exception
         * matters.
         */
        @HEAD
        suspend fun checkHost(@Url url: String): Response<Void>
    }
}
