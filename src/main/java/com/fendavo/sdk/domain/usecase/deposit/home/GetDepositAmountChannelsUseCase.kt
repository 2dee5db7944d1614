/*
 * The payment channels of the amounts of one deposit type (ptype) at one price, as a flow of
 * results.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.AmountsResponse
import com.fendavo.sdk.data.rep.DepositRepository
import kotlinx.coroutines.flow.Flow

interface IGetDepositAmountChannelsUseCase {
    fun execute(ptype: Int?, amount: String?): Flow<Result<AmountsResponse>>
}

class GetDepositAmountChannelsUseCase(
    private val rep: DepositRepository = DepositRepository(),
) : IGetDepositAmountChannelsUseCase {
    override fun execute(ptype: Int?, amount: String?): Flow<Result<AmountsResponse>> =
        rep.fetchDepositAmountChannels(ptype, amount)
}
