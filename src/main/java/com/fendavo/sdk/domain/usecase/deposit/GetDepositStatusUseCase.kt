/*
 * Whether a deposit order is paid, as the server's order cache tells: by channel and order id, or
 * for SunPay by its rsamsg. A missing status counts as not paid.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.request.DepositStatusRequest
import com.fendavo.sdk.data.model.api.deposit.request.SunPayDepositStatusRequest
import com.fendavo.sdk.data.model.api.deposit.response.DepositStatusResponse
import com.fendavo.sdk.data.rep.DepositRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

interface IGetDepositStatusUseCase {
    fun execute(channel: String, orderId: String): Flow<Result<Boolean>>
    fun execute(rsamsg: String): Flow<Result<Boolean>>
}

class GetDepositStatusUseCase(private val rep: DepositRepository = DepositRepository()) : IGetDepositStatusUseCase {
    override fun execute(channel: String, orderId: String): Flow<Result<Boolean>> =
        rep.fetchDepositStatus(DepositStatusRequest(channel = channel, order_id = orderId)).map { it.isPaid() }

    override fun execute(rsamsg: String): Flow<Result<Boolean>> =
        rep.fetchSunPayDepositStatus(SunPayDepositStatusRequest(rsamsg)).map { it.isPaid() }

    private fun Result<DepositStatusResponse>.isPaid(): Result<Boolean> = when (this) {
        is Result.Success -> Result.Success(data.order_cache.status == true)
        is Result.Error -> this
        Result.Loading -> Result.Loading
    }
}
