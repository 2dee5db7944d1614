/*
 * Behaves the same as PartyCardActionSubmitter: each party card action is submitted to the
 * activity's party card view model.
 */
package com.fendavo.sdk.ui.deposit

import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction

internal class PartyCardActionForwarder(private val activity: DepositActivity) : Function1<DepositPartyCardAction, Unit> {

    override fun invoke(action: DepositPartyCardAction) {
        activity.partyCardViewModel.submitAction(action)
    }

}
