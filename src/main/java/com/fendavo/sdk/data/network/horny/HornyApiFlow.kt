/*
 * Wraps a Retrofit call whose body is an ApiResponse envelope into a Flow that emits exactly one
 * Result. apiFlow runs the request and classifies the response with handleResponse. If the result
 * needs a token refresh and refreshToken succeeds, it runs the request once more and emits that
 * result instead. handleResponse covers 2xx bodies and HTTP 502 and hands everything else to
 * handleErrorBody, which parses the error envelope. Thrown exceptions become Result.Error: a
 * HornyException passes through as is, and anything else goes through ApiDiagnostics.catchAll with
 * site A01.
 */
package com.fendavo.sdk.data.network.horny

import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.ErrorResponse
import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import com.fendavo.sdk.data.network.diagnostic.ApiDiagnostics
import com.fendavo.sdk.data.network.diagnostic.DiagnosticSite
import com.fendavo.sdk.data.network.diagnostic.NetworkDiagCode
import com.fendavo.sdk.data.network.until.TokenApiFlow
import com.fendavo.sdk.exception.HornyException
import com.orhanobut.logger.Logger

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.SerializationException

import retrofit2.Response

/**
 * horny-api 응답을 [Result] 로 변환하는 Flow 래퍼. 실패는 [DiagnosticSite] 의 A 계열 코드로 진단된다.
 */
class HornyApiFlow : TokenApiFlow {

    /**
     * apiRequest may be called twice, so it must build a fresh request on each call. Passing false
     * for isNeedRefreshToken turns off the retry path entirely.
     */
    fun <T : ApiResponse<Z>, R : Response<T>, Z> apiFlow(
        isNeedRefreshToken: Boolean = true,
        apiRequest: suspend () -> R,
    ): Flow<Result<Z>> = flow {
        // An exception from apiRequest or handleResponse leaves the flow body and is turned into a
        // Result by the catch operator below.
        val result = handleResponse<T, R, Z>(apiRequest())
        // 토큰 갱신이 필요하면 갱신 후 한 번 더 요청한다.
        if (isNeedRefreshToken && needsTokenRefresh(result) && refreshToken() is Result.Success<*>) {
            // The retried result is emitted without being checked again, so the request is retried
            // at most once.
            emit(handleResponse<T, R, Z>(apiRequest()))
        } else {
            emit(result)
        }
    }.catch { cause ->
        when (cause) {
            is CancellationException -> throw cause

            is HornyException -> {
                // A HornyException already carries its own code, so it is emitted as is instead of
                // being rewrapped by catchAll.
                Logger.e("apiFlow error(pass-through): code=${cause.code}")
                emit(Result.Error(cause))
            }

            else -> emit(Result.Error(ApiDiagnostics.catchAll(cause, DiagnosticSite.HORNY_CATCH_ALL)))
        }
    }

    private fun <T : ApiResponse<Z>, R : Response<T>, Z> handleResponse(
        response: R,
    ): Result<Z> = when {
        // 2xx + 본문 있음 — result.code == 1 이면 성공, 그 외는 서버 에러 코드 그대로 전달.
        response.isSuccessful && response.body() != null -> {
            // The !! is safe to reach because the branch condition already checked that body() is
            // not null.
            val body = response.body()!!
            when (body.result.code) {
                // For example, result.code 1 yields Success(body.data), while result.code 3002
                // yields an Error tagged A02 that carries 3002 and the server's msg.
                1 -> Result.Success(body.data as Z)
                else -> Result.Error(
                    ApiDiagnostics.passThrough(response, body.result.code, body.result.msg, DiagnosticSite.HORNY_PASS_THROUGH),
                )
            }
        }

        // The 502 check runs after the success branch but before any error-body parsing. It always
        // reports code 1020 with site A03, whatever the body holds.
        response.code() == 502 -> Result.Error(
            ApiDiagnostics.sdkError(response, DiagnosticSite.HORNY_MAINTENANCE_502, 1020),
        )

        else -> handleErrorBody(response)
    }

    private fun <T> handleErrorBody(response: Response<T>): Result.Error {
        // The error body is read into a string only once. When errorBody() is null, the method
        // returns EMPTY_BODY (9008) with site A04.
        val raw = response.errorBody()?.string()
            ?: return Result.Error(
                ApiDiagnostics.sdkError(response, DiagnosticSite.HORNY_EMPTY_BODY, NetworkDiagCode.EMPTY_BODY),
            )
        return try {
            val result = JSON.ignoreJson.decodeFromString(ErrorResponse.serializer(), raw).result
            // code == 999 는 실제 에러 코드가 없는 envelope 이다.
            if (result.code == 999) {
                Result.Error(
                    ApiDiagnostics.sdkError(
                        response, DiagnosticSite.HORNY_ENVELOPE_NO_CODE, result.code, result.msg, raw,
                    ),
                )
            } else {
                // Any other parsed code is forwarded unchanged under A02, the same site used for a
                // non-1 code in a 2xx envelope.
                Result.Error(
                    ApiDiagnostics.passThrough(
                        response, result.code, result.msg,
                        DiagnosticSite.HORNY_PASS_THROUGH,
                    ),
                )
            }
        } catch (e: SerializationException) {
            // Only SerializationException is caught here, and the raw body text is passed to
            // unparseableBody. Any other exception propagates up to apiFlow's catch and is
            // reported as A01.
            Result.Error(ApiDiagnostics.unparseableBody(response, raw, DiagnosticSite.HORNY_ERROR_BODY_UNPARSEABLE))
        }
    }
}
