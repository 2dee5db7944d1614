/*
 * Buys or subscribes to a pass and reports progress as a flow. execute builds a purchase request,
 * adding a carrier derived from the invoice state when one is given. It sends the request through
 * the repository call chosen by PassType and maps each result: Loading and errors pass through,
 * and successes are parsed into a deposit result item. Failures end the flow with one emitted
 * error instead of a thrown exception.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.request.PurchaseRequest
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.network.diagnostic.ApiDiagnostics
import com.fendavo.sdk.data.rep.DepositRepository
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PassPurchaseUseCase(
    private val repDeposit: DepositRepository = DepositRepository(),
    private val parseDepositResultItemUseCase: ParseDepositResultItemUseCase = ParseDepositResultItemUseCase(),
    private val createCarrierByInvoiceStateUseCase: CreateCarrierByInvoiceStateUseCase = CreateCarrierByInvoiceStateUseCase()
) : IPassPurchaseUseCase {

    override suspend fun execute(
        passId: Int,
        period: Int,
        depositId: Int,
        unit: Int,
        type: PassType,
        invoiceState: InvoiceState?
    ): Flow<Result<out DepositResultItem>> = flow {
        try {
            val request = createRequest(depositId, unit, period, invoiceState)
            // The when over sealed PassType is exhaustive, so a new subtype forces a new branch
            // here.
            val dispatcher = when (type) {
                PassType.Purchase -> repDeposit::fetchPassPurchases
                PassType.Subscription -> repDeposit::fetchPassSubscriptions
            }
            dispatcher.invoke(
                passId,
                request
            ).collect {
                when (it) {
                    is Result.Success -> parseDepositResultItemUseCase.execute(it.data)?.let {
                        emit(Result.Success(it))
                    } ?: throw HornyException(71285)
                    is Result.Error -> emit(it)
                    Result.Loading -> emit(Result.Loading)
                }
            }

        } catch (e: Exception) {
            // Cancellation is rethrown so the collecting coroutine can stop instead of receiving
            // an Error.
            if (e is CancellationException) throw e

            // SDK exceptions are emitted as they are; any other exception is passed to
            // ApiDiagnostics.catchAll with the tag F16.
            if (e is HornyException) emit(Result.Error(e))
            else emit(Result.Error(ApiDiagnostics.catchAll(e, "F16")))
        }
    }

    /**
     * Without an invoice state, no carrier argument is passed, so that field keeps its default.
     */
    private fun createRequest(depositId: Int, unit: Int, period: Int, invoiceState: InvoiceState?) =
        if (invoiceState == null) PurchaseRequest(
            depositId = depositId,
            unit = unit,
            period = period,
        )
        else {
            val carrier = createCarrierByInvoiceStateUseCase.execute(invoiceState)
            PurchaseRequest(
                carrier = carrier,
                depositId = depositId,
                unit = unit,
                period = period,
            )
        }
}
