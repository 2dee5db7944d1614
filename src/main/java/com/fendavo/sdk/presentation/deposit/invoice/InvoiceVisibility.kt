/*
 * Decides whether to show the invoice section: only when a channel exists, the required level is
 * not None, and the channel's invoice_required is nonzero.
 */
package com.fendavo.sdk.presentation.deposit.invoice

import com.fendavo.sdk.data.model.api.deposit.response.Channel

fun shouldShowInvoiceSection(
    invoiceState: InvoiceState,
    channel: Channel?
): Boolean {
    if (channel == null) return false
    if (
        invoiceState.invoiceRequiredType == InvoiceRequiredType.InvoiceRequiredTypeNone ||
        channel.invoice_required == 0
    ) {
        return false
    }
    return true
}
