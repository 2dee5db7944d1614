/*
 * Turns deposit and recharge calls on a remote data source into Flow<Result<T>> streams, and keeps
 * the chosen Carrier in local storage. Every fetch method hands one data-source call to
 * HornyApiFlow.apiFlow, which wraps the call and its outcome in a Result. Callers get back a Flow
 * that carries either the typed response or an error. The local storage is separate from the
 * network calls, and no method here ties the stored carrier to a request.
 */
package com.fendavo.sdk.data.rep

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.datasource.local.FakeDataSource
import com.fendavo.sdk.data.datasource.local.SP
import com.fendavo.sdk.data.datasource.remote.RechargeRemoteDataSource
import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import com.fendavo.sdk.data.model.api.deposit.request.ChannelInfoRequest
import com.fendavo.sdk.data.model.api.deposit.request.DepositStatusRequest
import com.fendavo.sdk.data.model.api.deposit.request.PassesRequest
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
import com.fendavo.sdk.data.network.horny.HornyApiFlow

import kotlinx.coroutines.flow.Flow

/**
 * Each default argument builds a new collaborator for every instance. Tests or callers can pass
 * their own instances to replace the remote source or the flow wrapper.
 */
class DepositRepository(
    private val dataSource: RechargeRemoteDataSource = RechargeRemoteDataSource(),
    private val fakeSource: FakeDataSource = FakeDataSource(),
    private val apiFlow: HornyApiFlow = HornyApiFlow(),
) {

    /**
     * Created by Kotlin's lazy delegate on the first call to saveCarrier or getCarrier. An
     * instance that only makes network calls never builds an SP. The default lazy mode is
     * synchronized, so concurrent first calls still share one SP.
     */
    private val sp : SP by lazy { SP() }

    /**
     * The carrier is stored only in local storage through SP, and none of the fetch methods below
     * read it.
     */
    fun saveCarrier(carrier: Carrier) = sp.storeCarrier(carrier)
    fun getCarrier() : Carrier = sp.getCarrier()

    fun fetchUserLevelFlow(): Flow<Result<UserLevelResponse>> = apiFlow.apiFlow { dataSource.fetchUserLevel() }
    fun fetchCarrier(): Flow<Result<CarrierResponse>> = apiFlow.apiFlow { dataSource.fetchCarrier() }
    /**
     * Both filters default to null and go through to the data source unchanged, so calling with no
     * arguments sends two nulls.
     */
    fun fetchDepositAmountChannels(ptype : Int? = null, amount : String? = null): Flow<Result<AmountsResponse>> = apiFlow.apiFlow { dataSource.fetchDepositAmountChannels(ptype, amount) }
    /**
     * Every call sends a new PassesRequest built with its default values, so callers cannot change
     * this request.
     */
    fun fetchDepositPasses(): Flow<Result<PartyCardResponse>> = apiFlow.apiFlow { dataSource.fetchDepositPasses(PassesRequest()) }
    fun fetchPassNextReward(id : Int): Flow<Result<PassNextRewardResponse>> = apiFlow.apiFlow { dataSource.fetchPassNextReward(id) }
    fun fetchSubscriptionsStatus(): Flow<Result<SubscriptionsResponse>> = apiFlow.apiFlow { dataSource.fetchSubscriptionsStatus() }

    fun fetchSubscriptionsHistories(): Flow<Result<SubscriptionsHistoryResponse>> = apiFlow.apiFlow { dataSource.fetchSubscriptionsHistories() }
    fun fetchCoupons(): Flow<Result<CouponsResponse>> = apiFlow.apiFlow { dataSource.fetchCoupons() }
    fun fetchCouponCouponDetail(id : Int): Flow<Result<CouponDetailResponse>> = apiFlow.apiFlow { dataSource.fetchCouponDetail(id) }
    /**
     * Buying a pass and subscribing to one (next method) both answer with ChannelInfoResponse, the
     * same type that fetchChannelInfo returns.
     */
    fun fetchPassPurchases(id : Int , data : PurchaseRequest): Flow<Result<ChannelInfoResponse>> = apiFlow.apiFlow { dataSource.fetchPassPurchase(id, data) }
    fun fetchPassSubscriptions(id : Int , data : PurchaseRequest): Flow<Result<ChannelInfoResponse>> = apiFlow.apiFlow { dataSource.fetchPassSubscriptions(id, data) }

    /**
     * The response body here is a plain String, not a model type.
     */
    fun fetchCancelSubscriptions(id : Int): Flow<Result<String>> = apiFlow.apiFlow { dataSource.fetchCancelSubscriptions(id) }

    fun fetchChannelInfo(request: ChannelInfoRequest): Flow<Result<ChannelInfoResponse>> =
        apiFlow.apiFlow { dataSource.fetchChannelInfo(request) }

    fun fetchDepositStatus(data: DepositStatusRequest): Flow<Result<DepositStatusResponse>> =
        apiFlow.apiFlow { dataSource.fetchDepositStatus(data) }

    /**
     * SunPay status checks take their own request type but return the same DepositStatusResponse
     * as fetchDepositStatus, so callers can handle both results the same way.
     */
    fun fetchSunPayDepositStatus(data: SunPayDepositStatusRequest): Flow<Result<DepositStatusResponse>> =
        apiFlow.apiFlow { dataSource.fetchSunPayDepositStatus(data) }


    fun fetchHCoins(): Flow<Result<HCoinResponse>> = apiFlow.apiFlow { dataSource.fetchHCoin() }
    fun fetchItems(): Flow<Result<ItemsResponse>> = apiFlow.apiFlow { dataSource.fetchItems() }



}
