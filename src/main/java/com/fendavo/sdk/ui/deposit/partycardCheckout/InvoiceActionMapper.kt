/*
 * Adapts invoice actions to party-card actions. Only OnInvoiceStateChange is forwarded, carrying
 * its state; every other InvoiceAction is dropped without effect.
 */
package com.fendavo.sdk.ui.deposit.partycardCheckout

import com.fendavo.sdk.presentation.deposit.invoice.InvoiceAction
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction

internal class InvoiceActionMapper(
    private val onAction: (DepositPartyCardAction) -> Unit
) : (InvoiceAction) -> Unit {
    override fun invoke(action: InvoiceAction) {
        if (action is InvoiceAction.OnInvoiceStateChange) {
            onAction(DepositPartyCardAction.OnInvoiceStateChange(action.state))
        }
    }
}
