/*
 * Contract for buying or subscribing to a pass: the period (deposit range), the channel id (pay
 * type), the price unit, purchase or subscription, and the invoice state when the channel needs one.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import kotlinx.coroutines.flow.Flow

interface IPassPurchaseUseCase {
    suspend fun execute(
        passId: Int,
        depositRange: Int,
        payType: Int,
        unit: Int,
        passType: PassType,
        invoiceState: InvoiceState?
    ): Flow<Result<out DepositResultItem>>
}
