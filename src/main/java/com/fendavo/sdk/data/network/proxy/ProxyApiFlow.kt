/*
 * Wraps the domain-proxy call into a Flow of one Result, like HornyApiFlow but without a token
 * refresh and with the proxy diagnostic sites (C01-C06).
 */
package com.fendavo.sdk.data.network.proxy

import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.ErrorResponse
import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import com.fendavo.sdk.data.network.diagnostic.ApiDiagnostics
import com.fendavo.sdk.data.network.diagnostic.DiagnosticSite
import com.fendavo.sdk.data.network.diagnostic.NetworkDiagCode
import com.fendavo.sdk.exception.HornyException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.SerializationException
import retrofit2.Response

class ProxyApiFlow {
    /**
     * The request runs only when the flow is collected, and the flow emits exactly one Result.
     * catch turns any thrown exception into an Error, except CancellationException, which is
     * rethrown so the collecting coroutine still stops.
     */
    fun <T : ApiResponse<Z>, R : Response<T>, Z> apiFlow(apiRequest: suspend () -> R): Flow<Result<Z>> = flow {
        emit(handleResponse<T, R, Z>(apiRequest()))
    }.catch { cause ->
        when (cause) {
            is CancellationException -> throw cause
            is HornyException -> emit(Result.Error(cause))
            else -> emit(Result.Error(ApiDiagnostics.catchAll(cause, DiagnosticSite.PROXY_CATCH_ALL)))
        }
    }

    /**
     * Cases are tried in order: a successful response with a body, then HTTP 502, then the error
     * body.
     */
    private fun <T : ApiResponse<Z>, R : Response<T>, Z> handleResponse(response: R): Result<Z> {
        val body = response.body()
        return when {
            // HTTP success is not enough: the envelope's result.code must be 1; any other code
            // becomes an error carrying the server's code and msg.
            response.isSuccessful && body != null ->
                if (body.result.code == 1) Result.Success(body.data as Z)
                else Result.Error(ApiDiagnostics.passThrough(response, body.result.code, body.result.msg, DiagnosticSite.PROXY_PASS_THROUGH))

            // A 502 is mapped to 1020 before the error body is read, so its body is never parsed.
            response.code() == 502 -> Result.Error(ApiDiagnostics.sdkError(response, DiagnosticSite.PROXY_MAINTENANCE_502, 1020))

            else -> {
                // string() consumes the error body, so it is read once into raw and reused below.
                val raw = response.errorBody()?.string()
                    ?: return Result.Error(ApiDiagnostics.sdkError(response, DiagnosticSite.PROXY_EMPTY_BODY, NetworkDiagCode.EMPTY_BODY))
                try {
                    val result = JSON.ignoreJson.decodeFromString(ErrorResponse.serializer(), raw).result
                    // A result.code of 999 is reported at PROXY_ENVELOPE_NO_CODE along with the
                    // raw body; any other code passes through.
                    if (result.code == 999) Result.Error(ApiDiagnostics.sdkError(response, DiagnosticSite.PROXY_ENVELOPE_NO_CODE, result.code, result.msg, raw))
                    else Result.Error(ApiDiagnostics.passThrough(response, result.code, result.msg, DiagnosticSite.PROXY_PASS_THROUGH))
                } catch (e: SerializationException) {
                    // Only SerializationException is caught here; any other exception, such as an
                    // IOException while reading the body, goes on to the flow's catch and becomes
                    // a PROXY_CATCH_ALL error.
                    Result.Error(ApiDiagnostics.unparseableBody(response, raw, DiagnosticSite.PROXY_ERROR_BODY_UNPARSEABLE))
                }
            }
        }
    }
}
