/*
 * Turns an action callback into a no-argument handler for accepting the currency terms.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction

/**
 * Implementing () -> Unit lets instances stand in for plain lambdas.
 */
private class CurrencyTermsAcceptedClick(
    private val onAction: (DepositPurchaseItemAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(DepositPurchaseItemAction.OnCurrencyTermsAccepted)
    }
}
