/*
 * Applies a new invoice form state (a channel's default or a field edit) over the current one. The
 * new state wins, except that a carrier its required level does not offer (EzPay outside the EzPay
 * level) gives way to the personal carrier chosen before, or to e-mail.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.presentation.deposit.invoice.InvoiceOption
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.invoice.PersonalInvoiceDetail

interface IPerformNewInvoiceStateUseCase {
    fun execute(currentState: InvoiceState, newState: InvoiceState): InvoiceState
}

class PerformNewInvoiceStateUseCase : IPerformNewInvoiceStateUseCase {
    override fun execute(currentState: InvoiceState, newState: InvoiceState): InvoiceState {
        val offered = newState.invoiceRequiredType.invoiceCarrierTypes
        // With no invoice required nothing is offered and the form is hidden.
        if (offered.isEmpty() || newState.selectedOption.carrierType() in offered) return newState
        val fallback = currentState.selectedOption
            .takeIf { it is InvoiceOption.Personal && it.carrierType() in offered }
            ?: InvoiceOption.Personal(PersonalInvoiceDetail.Email)
        return newState.copy(selectedOption = fallback)
    }
}
