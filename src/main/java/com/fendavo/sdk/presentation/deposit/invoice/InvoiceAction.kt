/*
 * Actions for the invoice form; the only action carries a whole replacement InvoiceState.
 */
package com.fendavo.sdk.presentation.deposit.invoice

sealed class InvoiceAction {
    class OnInvoiceStateChange(val state: InvoiceState) : InvoiceAction()
}
