/*
 * Shows the party card purchase dialog from the current view model state and routes its actions
 * through PartyCardActionSubmitter.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.runtime.Composable
import com.fendavo.sdk.ui.deposit.partycard.PartyCardPurchaseDialogHost

@Composable
internal fun PartyCardDialogFirst(activity: DepositActivity) {
    PartyCardPurchaseDialogHost(activity.partyCardViewModel.state.purchaseDialog, PartyCardActionSubmitter(activity))
}
