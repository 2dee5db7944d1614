/*
 * Declares the Retrofit calls for recharging: passes, deposits, order status, subscriptions,
 * coupons, items, and user balance and level. Every method is a suspend function that returns
 * Response wrapping ApiResponse, so a non-2xx reply comes back as a value the caller must check
 * rather than as an exception. Several methods fill in language and coin type from defaults
 * computed at each call, so callers may leave them out. Pass purchases, pass subscriptions and
 * deposits all reply with ChannelInfoResponse, and the order status is read afterwards through a
 * separate request.
 */
package com.fendavo.sdk.data.network.recharge

import com.fendavo.sdk.data.model.api.account.response.GetPointsResponse
import com.fendavo.sdk.data.model.api.deposit.request.ChannelInfoRequest
import com.fendavo.sdk.data.model.api.deposit.request.DepositStatusRequest
import com.fendavo.sdk.data.model.api.deposit.request.PurchaseRequest
import com.fendavo.sdk.data.model.api.deposit.request.SunPayDepositStatusRequest
import com.fendavo.sdk.data.model.api.deposit.response.AmountsResponse
import com.fendavo.sdk.data.model.api.deposit.response.CarrierResponse
import com.fendavo.sdk.data.model.api.deposit.response.ChannelInfoResponse
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetailResponse
import com.fendavo.sdk.data.model.api.deposit.response.CouponsResponse
import com.fendavo.sdk.data.model.api.deposit.response.DepositStatusResponse
import com.fendavo.sdk.data.model.api.deposit.response.HCoinResponse
import com.fendavo.sdk.data.model.api.deposit.response.ItemsResponse
import com.fendavo.sdk.data.model.api.deposit.response.PartyCardResponse
import com.fendavo.sdk.data.model.api.deposit.response.PassNextRewardResponse
import com.fendavo.sdk.data.model.api.deposit.response.SubscriptionsHistoryResponse
import com.fendavo.sdk.data.model.api.deposit.response.SubscriptionsResponse
import com.fendavo.sdk.data.model.api.deposit.response.UserLevelResponse
import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import com.fendavo.sdk.data.model.vo.ApiLanguage
import com.fendavo.sdk.domain.usecase.deposit.GetCoinTypeUseCase

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path begins with a slash, so Retrofit resolves it against the host root of the base URL
 * and drops any path segment the base URL has.
 */
interface RechargeApiService {

    /**
     * The defaults are evaluated on every call: ApiLanguage.fromLocale() reads the locale at that
     * moment, and a new GetCoinTypeUseCase is built and executed. A page or limit left null is
     * omitted from the query string.
     */
    @GET("/v1/passes")
    suspend fun getPasses(
        @Query("language") language: Int = ApiLanguage.fromLocale().code,
        @Query("coin_type") coinType: Int = GetCoinTypeUseCase().execute(),
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
    ): Response<ApiResponse<PartyCardResponse>>

    @GET("/v1/passes/{id}/next-reward")
    suspend fun getPassNextReward(@Path("id") id: Int): Response<ApiResponse<PassNextRewardResponse>>

    /**
     * Sends the same PurchaseRequest body as subscriptionsPass, and both get the same response
     * type as getChannelInfo; only the path decides between purchase and subscription.
     */
    @POST("/v1/passes/{id}/purchases")
    suspend fun purchasePass(@Path("id") id: Int, @Body requestData: PurchaseRequest): Response<ApiResponse<ChannelInfoResponse>>

    @POST("/v1/passes/{id}/subscriptions")
    suspend fun subscriptionsPass(@Path("id") id: Int, @Body requestData: PurchaseRequest): Response<ApiResponse<ChannelInfoResponse>>

    /**
     * Form-encoded, so each map entry becomes one field of the request body.
     */
    @FormUrlEncoded
    @POST("/v1/games/accounts/get-points")
    suspend fun getPoints(@FieldMap params: Map<String, String>): Response<ApiResponse<GetPointsResponse>>

    /**
     * The coin type fills a path segment, so it is always sent, while ptype and amount are left
     * out of the query when they are null. The amount is a String, so it is sent exactly as the
     * caller formats it.
     */
    @GET("/v1/deposit/coin-types/{ctype}/amount-channels")
    suspend fun getDepositAmountChannels(
        @Path("ctype") type: Int = GetCoinTypeUseCase().execute(),
        @Query("ptype") ptype: Int? = null,
        @Query("amount") amount: String? = null,
        @Query("language") language: Int = ApiLanguage.fromLocale().code,
    ): Response<ApiResponse<AmountsResponse>>

    @POST("/v1/deposit")
    suspend fun getChannelInfo(@Body body: ChannelInfoRequest): Response<ApiResponse<ChannelInfoResponse>>

    @POST("/v1/deposit/order/status")
    suspend fun getDepositStatus(@Body body: DepositStatusRequest): Response<ApiResponse<DepositStatusResponse>>

    @GET("/v1/invoice/preference")
    suspend fun getInvoicePreference(): Response<ApiResponse<CarrierResponse>>

    @GET("/v1/subscriptions")
    suspend fun getSubscriptionsStatus(): Response<ApiResponse<SubscriptionsResponse>>

    /**
     * Either time bound may be null, and it is then left out of the query.
     */
    @GET("/v1/subscriptions/histories")
    suspend fun getSubscriptionsHistories(
        @Query("start_time") startTime: Int? = null,
        @Query("end_time") endTime: Int? = null,
    ): Response<ApiResponse<SubscriptionsHistoryResponse>>

    /**
     * Sends a PUT with no body, and the reply payload is typed as a plain String.
     */
    @PUT("/v1/subscriptions/{id}/cancel")
    suspend fun cancelSubscription(@Path("id") id: Int): Response<ApiResponse<String>>

    @GET("/v1/items")
    suspend fun getItems(): Response<ApiResponse<ItemsResponse>>

    @GET("/v1/users/hcoin")
    suspend fun getHCoin(): Response<ApiResponse<HCoinResponse>>

    @GET("/v1/users/coupons")
    suspend fun getCoupons(): Response<ApiResponse<CouponsResponse>>

    @GET("/v1/coupons/{id}")
    suspend fun getCouponDetail(@Path("id") id: Int): Response<ApiResponse<CouponDetailResponse>>

    @GET("/v1/users/level")
    suspend fun getUserLevel(): Response<ApiResponse<UserLevelResponse>>

    /**
     * Returns the same DepositStatusResponse as getDepositStatus, but through a different path and
     * its own request type.
     */
    @POST("/v1/deposit/order/status/sunpay")
    suspend fun getSunPayDepositStatus(@Body body: SunPayDepositStatusRequest): Response<ApiResponse<DepositStatusResponse>>
}
