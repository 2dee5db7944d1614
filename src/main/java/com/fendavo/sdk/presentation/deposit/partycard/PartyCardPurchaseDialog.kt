/*
 * Closed set of purchase dialogs: an extend hint holding the pending amount, or a block message
 * given as a string resource.
 */
package com.fendavo.sdk.presentation.deposit.partycard

import androidx.annotation.StringRes
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount

sealed interface PartyCardPurchaseDialog {
    data class ExtendHint(val pendingAmount: PartyCardShowAmount) : PartyCardPurchaseDialog
    data class Blocked(@param:StringRes val msgRes: Int) : PartyCardPurchaseDialog
}
