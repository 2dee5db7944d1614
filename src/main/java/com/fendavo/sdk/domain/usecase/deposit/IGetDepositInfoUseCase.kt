/*
 * Contract for starting a deposit on a channel, with an optional coupon and invoice state, as a
 * flow of parsed deposit results.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import kotlinx.coroutines.flow.Flow

interface IGetDepositInfoUseCase {
    suspend fun execute(depositId: Int, couponId: Int?, invoiceState: InvoiceState?): Flow<Result<DepositResultItem>>
}
