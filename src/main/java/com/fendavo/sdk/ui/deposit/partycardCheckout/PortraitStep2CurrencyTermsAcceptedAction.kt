/*
 * Adapts the action callback into a no-argument function, so it can be passed wherever a () ->
 * Unit handler is expected.
 */
package com.fendavo.sdk.ui.deposit.partycardCheckout

import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction

// Reports that the currency terms were accepted.
internal class PortraitStep2CurrencyTermsAcceptedAction(
    private val onAction: (DepositPartyCardAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Each call forwards the same value again, with no check for earlier calls.
        onAction(DepositPartyCardAction.OnCurrencyTermsAccepted)
    }
}
