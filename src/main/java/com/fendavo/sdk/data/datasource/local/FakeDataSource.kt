/*
 * Offers offline counterparts of the account, deposit, proxy and announcement calls, each
 * returning a retrofit Response wrapped around an ApiResponse of the matching payload type. Every
 * method except fetchGuessAccountWithError follows the same path: load a raw resource through
 * loadJsonFromRaw, decode it with JSON.ignoreJson using the ApiResponse serializer built from the
 * payload serializer, then wrap it in Response.success. Because loadJsonFromRaw always throws
 * IllegalStateException, each of those methods throws to its caller before any decoding happens.
 * The result never depends on the arguments passed in. The class holds no state, so calls can come
 * in any order.
 */
package com.fendavo.sdk.data.datasource.local

import android.content.Context

import com.fendavo.sdk.R
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.model.api.account.request.AccountBindRequest
import com.fendavo.sdk.data.model.api.account.request.BindingRequest
import com.fendavo.sdk.data.model.api.account.response.AccountBindResponse
import com.fendavo.sdk.data.model.api.account.response.BindResponse
import com.fendavo.sdk.data.model.api.account.response.GuestResponse
import com.fendavo.sdk.data.model.api.deposit.request.ChannelInfoRequest
import com.fendavo.sdk.data.model.api.deposit.request.PassesRequest
import com.fendavo.sdk.data.model.api.deposit.response.AmountsResponse
import com.fendavo.sdk.data.model.api.deposit.response.ChannelInfoResponse
import com.fendavo.sdk.data.model.api.deposit.response.CouponsResponse
import com.fendavo.sdk.data.model.api.deposit.response.PartyCardResponse
import com.fendavo.sdk.data.model.api.deposit.response.PassNextRewardResponse
import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import com.fendavo.sdk.data.model.api.proxy.response.ProxyResponse
import com.fendavo.sdk.data.model.unity.AnnouncementInfoResponse
import com.fendavo.sdk.ui.until.component.TokenType

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Response

class FakeDataSource {
    /**
     * Only this method and fetchBindAccount are suspend functions, so only these two must be
     * called from a coroutine.
     */
    suspend fun fetchAccountBind(body: AccountBindRequest): Response<ApiResponse<AccountBindResponse>> {
        val jsonData = loadJsonFromRaw(SDKManager.safeContext, R.raw.bind_game_id)
        val parsedResponse = JSON.ignoreJson.decodeFromString(
            ApiResponse.serializer(AccountBindResponse.serializer()),
            jsonData
        )
        return Response.success(parsedResponse)
    }

    /**
     * Reads the same bind_game_id resource as fetchAccountBind but decodes it into BindResponse,
     * so one fixture has to satisfy both payload shapes.
     */
    suspend fun fetchBindAccount(body: BindingRequest): Response<ApiResponse<BindResponse>> {
        val jsonData = loadJsonFromRaw(SDKManager.safeContext, R.raw.bind_game_id)
        val parsedResponse = JSON.ignoreJson.decodeFromString(
            ApiResponse.serializer(BindResponse.serializer()),
            jsonData
        )
        return Response.success(parsedResponse)
    }

    fun fetchGuessAccount(
        clientId: String? = null,
        token: String? = null,
        tokenType: TokenType? = null
    ): Response<ApiResponse<GuestResponse>> {
        // The resource id decides which fixture is used; clientId, token and tokenType never reach
        // it.
        val jsonData = loadJsonFromRaw(SDKManager.safeContext, R.raw.guess)
        val parsedResponse = JSON.ignoreJson.decodeFromString(
            ApiResponse.serializer(GuestResponse.serializer()),
            jsonData
        )
        return Response.success(parsedResponse)
    }

    fun fetchGuessAccountWithError(
        clientId: String? = null,
        token: String? = null,
        tokenType: TokenType? = null
    ): Response<ApiResponse<GuestResponse>> {
        // Never calls loadJsonFromRaw, so this is the one method that returns normally: the caller
        // gets isSuccessful() false, code() 502, body() null, and the text in errorBody().
        val errorResponse = Response.error<ApiResponse<GuestResponse>>(
            502, // HTTP 502
            "Bad Gateway".toResponseBody("application/json".toMediaTypeOrNull())
        )
        return errorResponse
    }

    fun fetchDepositAmountChannels(
        ptype: Int? = null,
        amount: String? = null
    ): Response<ApiResponse<AmountsResponse>> {
        val jsonData = loadJsonFromRaw(SDKManager.safeContext, R.raw.amounts_response)
        val parsedResponse = JSON.ignoreJson.decodeFromString(
            ApiResponse.serializer(AmountsResponse.serializer()),
            jsonData
        )
        return Response.success(parsedResponse)
    }

    /**
     * The default PassesRequest() is built on every call that omits the argument.
     */
    fun fetchDepositPasses(data: PassesRequest = PassesRequest()): Response<ApiResponse<PartyCardResponse>> {
        val jsonData = loadJsonFromRaw(SDKManager.safeContext, R.raw.passes_response)
        val parsedResponse = JSON.ignoreJson.decodeFromString(
            ApiResponse.serializer(PartyCardResponse.serializer()),
            jsonData
        )
        return Response.success(parsedResponse)
    }

    fun fetchPassNextReward(
        id: Int
    ): Response<ApiResponse<PassNextRewardResponse>> {
        val jsonData = loadJsonFromRaw(SDKManager.safeContext, R.raw.next_reward)
        val parsedResponse = JSON.ignoreJson.decodeFromString(
            ApiResponse.serializer(PassNextRewardResponse.serializer()),
            jsonData
        )
        return Response.success(parsedResponse)
    }

    fun fetchCoupons(): Response<ApiResponse<CouponsResponse>> {
        val jsonData = loadJsonFromRaw(SDKManager.safeContext, R.raw.coupons)
        val parsedResponse = JSON.ignoreJson.decodeFromString(
            ApiResponse.serializer(CouponsResponse.serializer()),
            jsonData
        )
        return Response.success(parsedResponse)
    }

    fun fetchChannelInfo(request: ChannelInfoRequest): Response<ApiResponse<ChannelInfoResponse>> {
        // Reads the error resource, yet still wraps the decoded value in Response.success, so any
        // failure has to be read from inside the ApiResponse and not from the HTTP status.
        val jsonData = loadJsonFromRaw(SDKManager.safeContext, R.raw.error)
        val parsedResponse = JSON.ignoreJson.decodeFromString(
            ApiResponse.serializer(ChannelInfoResponse.serializer()),
            jsonData
        )
        return Response.success(parsedResponse)
    }

    fun fetchProxyDomain(): Response<ApiResponse<ProxyResponse>> {
        // Like fetchChannelInfo, this loads an error-named fixture but reports HTTP success.
        val jsonData = loadJsonFromRaw(SDKManager.safeContext, R.raw.proxy_error)
        val parsedResponse = JSON.ignoreJson.decodeFromString(
            ApiResponse.serializer(ProxyResponse.serializer()),
            jsonData
        )
        return Response.success(parsedResponse)
    }

    /**
     * The default clientId is read from Config.unityConfig each time the method is called. Because
     * language comes after it and has no default, a caller who wants that default must pass
     * language by name, as in fetchAnnouncementInfo(language = 1).
     */
    fun fetchAnnouncementInfo(
        clientId: String = Config.unityConfig.clientID,
        language: Int
    ): Response<ApiResponse<AnnouncementInfoResponse>> {
        val jsonData = loadJsonFromRaw(SDKManager.safeContext, R.raw.announcement_info)
        val parsedResponse = JSON.ignoreJson.decodeFromString(
            ApiResponse.serializer(AnnouncementInfoResponse.serializer()),
            jsonData
        )
        return Response.success(parsedResponse)
    }

    // Raw JSON fixtures are not bundled in this build, so every lookup fails.
    fun loadJsonFromRaw(context: Context = SDKManager.safeContext, resourceId: Int): String {
        // Throws before touching either parameter, so neither the context nor the resource id is
        // ever checked or used.
        throw IllegalStateException("JSON resources are not available in release mode")
    }
}
