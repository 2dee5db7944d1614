/*
 * Reloads everything the deposit home shows: H-coins, party cards (passes), the H-coin amount
 * packs, the subscription, the user level and the saved invoice carrier. It emits Loading, then one
 * DataResult per request as each one ends (the requests run at the same time), then Finish.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult.DataResult
import com.fendavo.sdk.data.model.vo.deposit.DepositType
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.data.rep.DepositRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

interface IRefreshDepositHomeUseCase {
    fun execute(): Flow<DepositHomeResult>
}

class RefreshDepositHomeUseCase(private val rep: DepositRepository = DepositRepository()) : IRefreshDepositHomeUseCase {

    override fun execute(): Flow<DepositHomeResult> = channelFlow {
        send(DepositHomeResult.Loading)
        coroutineScope {
            launch { send(DataResult.HCoinResult(rep.fetchHCoins().final())) }
            launch { send(DataResult.PassesResult(rep.fetchDepositPasses().final().map { PurchaseItem.passesResponseToPurchaseItems(it.passes.toMutableList()) })) }
            launch {
                val amounts = rep.fetchDepositAmountChannels(ptype = DepositType.Deposit.ptype).final()
                send(DataResult.PurchaseItemsResult(amounts.map { PurchaseItem.amountsResponseToPurchaseItems(it) }))
            }
            launch { send(DataResult.SubsStatusResult(rep.fetchSubscriptionsStatus().final())) }
            launch { send(DataResult.UserLevelResult(rep.fetchUserLevelFlow().final())) }
            launch { send(DataResult.CarrierResult(rep.fetchCarrier().final())) }
        }
        send(DepositHomeResult.Finish)
    }

    // The one answer of a request, past its Loading.
    private suspend fun <T> Flow<Result<T>>.final(): Result<T> = first { it !is Result.Loading }

    private inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
        is Result.Success -> Result.Success(transform(data))
        is Result.Error -> this
        Result.Loading -> Result.Loading
    }
}
