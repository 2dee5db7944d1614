/*
 * Turns a JSON object string into string parameters, runs a Retrofit request with them on the IO
 * dispatcher, and emits the outcome as a Flow of Result that always starts with Loading. Input
 * that cannot be parsed yields an error before any request is sent. A result flagged by
 * needsTokenRefresh calls refreshToken once and then sends the same params again. A failed refresh
 * is emitted as it is. handleResponse and handleErrorBody map both good and failed HTTP responses
 * to Result, while exceptions become SDK errors and cancellation is rethrown.
 */
package com.fendavo.sdk.data.network.recharge

import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.ErrorResponse
import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import com.fendavo.sdk.data.network.diagnostic.ApiDiagnostics
import com.fendavo.sdk.data.network.until.TokenApiFlow
import com.fendavo.sdk.exception.HornyException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.Response

class UrlEncodeApiFlow : TokenApiFlow {
    /**
     * The flow is cold, so parsing and the request run again on every collection.
     */
    suspend fun <T : ApiResponse<Z>, R : Response<T>, Z> apiFlow(
        data: String, apiRequest: suspend (map: Map<String, String>) -> R
    ): Flow<Result<Z>> =
        flow {
            emit(Result.Loading)
            executeApiRequest<T, R, Z>(this, data, apiRequest)
        }

    private suspend fun <T : ApiResponse<Z>, R : Response<T>, Z> executeApiRequest(
        collector: FlowCollector<Result<Z>>, jsonData: String, apiRequest: suspend (map: Map<String, String>) -> R
    ) {
        val params = try {
            getParams(jsonData)
        } catch (e: Exception) {
            // 序列化失败说明传入的 data 结构有误;此时尚未执行任何网络请求
            if (e is CancellationException) throw e
            // Collectors see Loading and then this Error, and apiRequest is never called.
            collector.emit(Result.Error(badParamsError(e)))
            return
        }
        // Only the request and mapping run on IO; emit stays in the flow's own context, as flow
        // builders require.
        val result: Result<Z> = withContext(Dispatchers.IO) {
            try {
                var response = apiRequest(params)
                var result: Result<Z> = handleResponse<T, R, Z>(response)
                // The retry happens at most once; if the second result also needs a refresh, it is
                // returned unchanged.
                if (needsTokenRefresh(result)) {
                    val refreshResult = refreshToken()
                    when (refreshResult) {
                        is Result.Error -> {
                            return@withContext refreshResult
                        }
                        else -> {
                            response = apiRequest(params)
                            result = handleResponse<T, R, Z>(response)
                        }
                    }
                }
                // A response with code 1 but no data would otherwise reach collectors as a Success
                // holding null, so it becomes an error here.
                if (result is Result.Success && result.data == null) {
                    result = Result.Error(ApiDiagnostics.sdkError(response, "B07", 10000))
                }
                result
            } catch (e: CancellationException) {
                // flow 被取消时直接向上抛出,保留协程取消语义, 避免被包装成 Result.Error
                throw e
            } catch (e: HornyException) {
                // SDK级异常
                Result.Error(e)
            } catch (e: Exception) {
                val apiResult = ApiDiagnostics.catchAll(e, "B01")
                Result.Error(apiResult)
            }
        }
        collector.emit(result)
    }

    // 网络请求处理
    internal fun <T : ApiResponse<Z>, R : Response<T>, Z> handleResponse(response: R): Result<Z> {
        // Retrofit's body() returns the same parsed object each time, so the !! below follows from
        // this null check.
        return if (response.isSuccessful && response.body() != null) {
            val data = response.body()!!
            // Code 1 in the envelope is the only success; an HTTP 2xx with any other code is
            // passed through as an error.
            if (data.result.code == 1) {
                val result: Result<Z> = Result.Success(data.data as Z)
                result
            } else {
                Result.Error(ApiDiagnostics.passThrough(response, data.result.code, null, "B02"))
            }
        } else {
            // 请求失败处理--
            if (response.code() == 502) {
                Result.Error(ApiDiagnostics.sdkError(response, "B03", 1020))
            } else {
                handleErrorBody(response)
            }
        }
    }

    /**
     * string() consumes the error body. A missing body gives B04, and text that does not decode as
     * ErrorResponse gives B06 with the raw text.
     */
    private fun <T> handleErrorBody(response: Response<T>): Result.Error =
        response.errorBody()?.string()?.let { errorString ->
            try {
                val resultError = JSON.ignoreJson.decodeFromString<ErrorResponse>(errorString)
                // Code 999 keeps the raw JSON in the error; other codes are passed through the
                // same way as a non-1 code on a 2xx response.
                if (resultError.result.code == 999) {
                    Result.Error(ApiDiagnostics.sdkError(response, "B05", resultError.result.code, rawBody = errorString))
                } else {
                    // 处理错误并清晰地返回 Result.Error
                    Result.Error(ApiDiagnostics.passThrough(response, resultError.result.code, null, "B02"))
                }
            } catch (_: SerializationException) {
                Result.Error(ApiDiagnostics.unparseableBody(response, errorString, "B06"))
            }
        } ?: Result.Error(ApiDiagnostics.sdkError(response, "B04", 10000))

	private fun badParamsError(cause: Exception): HornyException =
			ApiDiagnostics.rewrite("B08", 9013, cause = cause, api = "36")

    private fun getParams(jsonData: String): Map<String, String> {
        // A top-level value that is not an object makes jsonObject throw, and a nested value makes
        // jsonPrimitive throw; both reach the caller's B08 path. For example, {"a":1,"b":"x"}
        // gives a="1", b="x", kept in input order by the LinkedHashMap.
        val jsonObj = JSON.ignoreJson.parseToJsonElement(jsonData).jsonObject
        val params = LinkedHashMap<String, String>(jsonObj.size)
        for ((key, value) in jsonObj) {
            // 严格模式：url-encoded 参数要求顶层都是标量。这里假设 content 可无损转为 String。
            // 如果 value 不是原始类型，会抛异常并被调用方捕获为 B08（参数格式错误）。
            params[key] = value.jsonPrimitive.content
        }
        return params
    }

}
