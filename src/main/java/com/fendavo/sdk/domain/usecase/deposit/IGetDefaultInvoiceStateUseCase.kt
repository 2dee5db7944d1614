/*
 * Contract for the starting invoice form state of a channel, by its invoice_required id.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState

interface IGetDefaultInvoiceStateUseCase {
    fun execute(invoiceRequired: Int): InvoiceState
}
