/*
 * Callback that passes each party card action straight to the activity's party card view model.
 */
package com.fendavo.sdk.ui.deposit

import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction

internal class PartyCardActionSubmitter(val activity: DepositActivity) : Function1<DepositPartyCardAction, Unit> {

    override fun invoke(action: DepositPartyCardAction) {
        activity.partyCardViewModel.submitAction(action)
    }

}
