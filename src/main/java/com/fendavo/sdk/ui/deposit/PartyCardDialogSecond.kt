/*
 * Works like PartyCardDialogFirst, except that dialog actions reach the view model through
 * PartyCardActionForwarder.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.runtime.Composable
import com.fendavo.sdk.ui.deposit.partycard.PartyCardPurchaseDialogHost

@Composable
internal fun PartyCardDialogSecond(activity: DepositActivity) {
    PartyCardPurchaseDialogHost(activity.partyCardViewModel.state.purchaseDialog, PartyCardActionForwarder(activity))
}
