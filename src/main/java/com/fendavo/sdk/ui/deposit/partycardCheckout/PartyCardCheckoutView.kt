/*
 * Chooses the checkout layout by orientation. In portrait, the portrait view is drawn inside
 * PortraitCanvasScaler; otherwise LandingPartyCardCheckoutView is drawn inside CanvasScaler. Both
 * receive the same state and action callback.
 */
package com.fendavo.sdk.ui.deposit.partycardCheckout

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewState
import com.fendavo.sdk.ui.until.CanvasScaler
import com.fendavo.sdk.ui.until.PortraitCanvasScaler
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun PartyCardCheckoutView(
    state: DepositPartyCardViewState,
    onAction: (DepositPartyCardAction) -> Unit
) {
    if (isPortrait())
        PortraitCanvasScaler {
            PortraitPartyCardCheckoutView(state = state, onAction = onAction)
        }
    else
        CanvasScaler {
            LandingPartyCardCheckoutView(state = state, onAction = onAction)
        }
}
