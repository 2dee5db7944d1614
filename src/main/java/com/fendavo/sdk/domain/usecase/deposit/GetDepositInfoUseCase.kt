/*
 * Fetches channel info for a deposit and exposes it as a flow of parsed deposit results. execute
 * builds a request, adding a carrier derived from the invoice state when one is given. It relays
 * the repository's Loading and Error results, parses each Success, and turns any thrown failure
 * into an Error emission.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.request.ChannelInfoRequest
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.network.diagnostic.ApiDiagnostics
import com.fendavo.sdk.data.rep.DepositRepository
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class GetDepositInfoUseCase(
    private val repDeposit: DepositRepository = DepositRepository(),
    internal val parseDepositResultItemUseCase: ParseDepositResultItemUseCase = ParseDepositResultItemUseCase(),
    private val createCarrierByInvoiceStateUseCase: CreateCarrierByInvoiceStateUseCase = CreateCarrierByInvoiceStateUseCase(),
) : IGetDepositInfoUseCase {

    override suspend fun execute(
        depositId: Int,
        couponId: Int?,
        invoiceState: InvoiceState?,
    ): Flow<Result<DepositResultItem>> {
        // The flow is cold, so the request is built and the repository is called only when a
        // collector starts, and again for each new collector.
        return flow {
            val request = createRequest(depositId, couponId, invoiceState)
            repDeposit.fetchChannelInfo(request)
                .collect { result ->
                    when (result) {
                        Result.Loading -> emit(Result.Loading)
                        is Result.Error -> emit(result)
                        is Result.Success -> {
                            val depositItem =
                                parseDepositResultItemUseCase.execute(result.data)
                                    ?: throw HornyException(71284)
                            emit(Result.Success(depositItem))
                        }
                    }
                }
        }.catch { thr ->
            if (thr is CancellationException) throw thr
            when (thr) {
                is HornyException -> {
                    emit(Result.Error(thr))
                }

                else -> {
                    // Failures other than HornyException pass through ApiDiagnostics.catchAll
                    // before being emitted.
                    emit(Result.Error(ApiDiagnostics.catchAll(thr, "F15")))
                }
            }
        }
    }

    private fun createRequest(
        depositId: Int,
        couponId: Int?,
        invoiceState: InvoiceState?,
    ): ChannelInfoRequest {
        // Without an invoice state, the request carries no carrier at all.
        return if (invoiceState == null) {
            ChannelInfoRequest(
                deposit_id = depositId,
                coupon_id = couponId,
            )
        } else {
            val carrier = createCarrierByInvoiceStateUseCase.execute(invoiceState)
            ChannelInfoRequest(
                carrier = carrier,
                deposit_id = depositId,
                coupon_id = couponId,
            )
        }
    }
}
