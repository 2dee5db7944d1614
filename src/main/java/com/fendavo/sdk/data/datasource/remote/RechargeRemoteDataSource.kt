/*
 * Calls RechargeApiService on the current recharge host, one method per repository call.
 */
package com.fendavo.sdk.data.datasource.remote

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.model.api.deposit.request.ChannelInfoRequest
import com.fendavo.sdk.data.model.api.deposit.request.DepositStatusRequest
import com.fendavo.sdk.data.model.api.deposit.request.PassesRequest
import com.fendavo.sdk.data.model.api.deposit.request.PurchaseRequest
import com.fendavo.sdk.data.model.api.deposit.request.SunPayDepositStatusRequest
import com.fendavo.sdk.data.network.ApiClient
import com.fendavo.sdk.data.network.recharge.RechargeApiService

/**
 * Each method forwards to one RechargeApiService route and returns its result unchanged, with no
 * error mapping or retry here.
 */
class RechargeRemoteDataSource {
    /**
     * A getter rather than a stored val, so each call builds a new Retrofit service for whatever
     * Config.apiConfig.rechargeHost is at that moment; a switched host takes effect on the next
     * request, at the cost of one Retrofit build per call.
     */
    private val service: RechargeApiService
        get() = ApiClient.create(Config.apiConfig.rechargeHost, RechargeApiService::class.java)

    suspend fun fetchUserLevel() = service.getUserLevel()
    suspend fun fetchCarrier() = service.getInvoicePreference()
    suspend fun fetchDepositAmountChannels(ptype: Int?, amount: String?) = service.getDepositAmountChannels(ptype = ptype, amount = amount)
    /**
     * PassesRequest is split into its four fields, which go to the route as separate arguments
     * rather than as one body.
     */
    suspend fun fetchDepositPasses(data: PassesRequest) = service.getPasses(data.language, data.coin_type, data.page, data.limit)
    suspend fun fetchPassNextReward(id: Int) = service.getPassNextReward(id)
    suspend fun fetchSubscriptionsStatus() = service.getSubscriptionsStatus()
    suspend fun fetchSubscriptionsHistories() = service.getSubscriptionsHistories()
    suspend fun fetchCoupons() = service.getCoupons()
    suspend fun fetchCouponDetail(id: Int) = service.getCouponDetail(id)
    /**
     * Purchase and subscription take the same pass id and PurchaseRequest body and differ only in
     * the route they call.
     */
    suspend fun fetchPassPurchase(id: Int, data: PurchaseRequest) = service.purchasePass(id, data)
    suspend fun fetchPassSubscriptions(id: Int, data: PurchaseRequest) = service.subscriptionsPass(id, data)
    suspend fun fetchCancelSubscriptions(id: Int) = service.cancelSubscription(id)
    suspend fun fetchChannelInfo(request: ChannelInfoRequest) = service.getChannelInfo(request)
    suspend fun fetchDepositStatus(data: DepositStatusRequest) = service.getDepositStatus(data)
    suspend fun fetchSunPayDepositStatus(data: SunPayDepositStatusRequest) = service.getSunPayDepositStatus(data)
    suspend fun fetchHCoin() = service.getHCoin()
    suspend fun fetchItems() = service.getItems()
    /**
     * The map is passed through as given; any keys the route needs must already be in it.
     */
    suspend fun fetchPoints(params: Map<String, String>) = service.getPoints(params)
}
