/*
 * Adapts invoice actions into purchase-item actions, so an invoice component can report through
 * the purchase-item callback.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import com.fendavo.sdk.presentation.deposit.invoice.InvoiceAction
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction

internal class InvoiceActionToPurchaseItemAction(
    private val onAction: (DepositPurchaseItemAction) -> Unit,
) : (InvoiceAction) -> Unit {
    override fun invoke(action: InvoiceAction) {
        // Only state changes are forwarded; every other InvoiceAction is dropped silently.
        if (action is InvoiceAction.OnInvoiceStateChange) {
            onAction(DepositPurchaseItemAction.OnInvoiceStateChange(action.state))
        }
    }
}
