/*
 * What refreshing the deposit home emits: Loading, then one DataResult per request, then Finish.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.CarrierResponse
import com.fendavo.sdk.data.model.api.deposit.response.HCoinResponse
import com.fendavo.sdk.data.model.api.deposit.response.SubscriptionsResponse
import com.fendavo.sdk.data.model.api.deposit.response.UserLevelResponse

/**
 * A refresh of the deposit home is collected as a stream of these values; being sealed, a when
 * over them must cover Loading, Finish and each DataResult.
 */
sealed class DepositHomeResult {
    object Loading : DepositHomeResult()
    object Finish : DepositHomeResult()

    /**
     * Each subclass wraps the Result of one request, so one request can fail while the others
     * still deliver data.
     */
    sealed class DataResult : DepositHomeResult() {
        data class HCoinResult(val data: Result<HCoinResponse>) : DataResult()
        /**
         * Passes and purchase items share the type List<PurchaseItem>; only the wrapper class
         * tells them apart.
         */
        data class PassesResult(val data: Result<List<PurchaseItem>>) : DataResult()
        data class PurchaseItemsResult(val data: Result<List<PurchaseItem>>) : DataResult()
        data class SubsStatusResult(val data: Result<SubscriptionsResponse>) : DataResult()
        data class UserLevelResult(val data: Result<UserLevelResponse>) : DataResult()
        data class CarrierResult(val data: Result<CarrierResponse>) : DataResult()
    }
}
