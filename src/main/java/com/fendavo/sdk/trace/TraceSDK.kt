/*
 * Entry of the first-open attribution. start builds the trace service on the host it is given
 * and sends first_open once: the prefs flag install_sent, set by trackFirstOpen, guards it.
 * The event goes as POST {baseUrl}/v1/trace/{clientID}/mobile.
 */
package com.fendavo.sdk.trace

import android.content.Context
import com.fendavo.sdk.trace.attribution.AttrLogger
import com.fendavo.sdk.trace.attribution.TraceDeviceInfoRepository
import com.fendavo.sdk.trace.data.api.request.AttributionsBody
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

internal object TraceSDK {
    /** The service trackFirstOpen posts through; null until start sets it. */
    val apiRef = AtomicReference<TraceApi?>(null)

    /**
     * Returns whether first_open is marked sent (now or on an earlier run). A failed POST is only
     * logged by trackFirstOpen and leaves it unmarked, so the next start sends it again; an
     * exception before that gives false.
     */
    suspend fun start(context: Context, clientID: String, baseUrl: String): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        if (prefs.getBoolean("install_sent", false)) return true
        return try {
            apiRef.set(
                Retrofit.Builder()
                    .baseUrl("${baseUrl.trimEnd('/')}/v1/trace/$clientID/")
                    .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
                    .build()
                    .create(TraceApi::class.java)
            )
            @Suppress("DEPRECATION")
            val installer = context.packageManager.getInstallerPackageName(context.packageName) ?: "unknown"
            trackFirstOpen(UUID.randomUUID().toString(), installer, TraceDeviceInfoRepository(context), prefs)
            prefs.getBoolean("install_sent", false)
        } catch (e: Exception) {
            AttrLogger.w("[TraceSDK] 首開事件未送出：${e.message}")
            false
        }
    }

    private const val PREFS_NAME = "trace_sdk"

    internal interface TraceApi {
        @POST("mobile")
        fun postMobile(@Body body: AttributionsBody): Call<ResponseBody>
    }
}
