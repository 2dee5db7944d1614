/*
 * Renders the party card deposit screen with Compose, choosing a portrait or landscape layout and
 * hosting its purchase dialogs. Both layouts get the same state and pass every user action up
 * through onAction, so the caller owns all state changes. The dialog host is separate and is
 * driven by a nullable dialog value, where each variant maps its buttons to actions. The landscape
 * page stacks a cropped image, a gradient and the selection view, while the portrait page uses
 * only a gradient.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewState
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardPurchaseDialog
import com.fendavo.sdk.ui.deposit.component.PartyCardConfirmDialog
import com.fendavo.sdk.ui.theme.SdkGradient
import com.fendavo.sdk.ui.until.CanvasScaler
import com.fendavo.sdk.ui.until.PortraitCanvasScaler
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun PartyCardView(state: DepositPartyCardViewState, onAction: (DepositPartyCardAction) -> Unit) {
    // Orientation is read on each recomposition, so a rotation swaps the layout, and each branch
    // gets its own canvas scaler.
    if (isPortrait()) {
        PortraitCanvasScaler {
            PortraitPartyCardView(state = state, onAction = onAction)
        }
    } else {
        CanvasScaler {
            LandingPartyCardView(state = state, onAction = onAction)
        }
    }
}

@Composable
fun PartyCardPurchaseDialogHost(
    dialog: PartyCardPurchaseDialog?,
    onAction: (DepositPartyCardAction) -> Unit
) {
    when (dialog) {
        // A null dialog draws nothing, so a dialog closes only once the state holder clears it
        // after DismissPurchaseDialog.
        null -> Unit
        is PartyCardPurchaseDialog.ExtendHint -> {
            // Confirm sends dialog.pendingAmount, so the purchase goes on with the amount stored
            // when the hint was raised.
            PartyCardConfirmDialog(
                title = stringResource(R.string.deposit_partycard_title),
                message = stringResource(R.string.deposit_windows_04),
                highlight = stringResource(R.string.deposit_windows_05),
                confirmText = stringResource(R.string.deposit_windows_btn_03),
                cancelText = stringResource(R.string.common_back_btn),
                onConfirm = { onAction(DepositPartyCardAction.ConfirmExtendPurchase(dialog.pendingAmount)) },
                onCancel = { onAction(DepositPartyCardAction.DismissPurchaseDialog) },
                onDismiss = { onAction(DepositPartyCardAction.DismissPurchaseDialog) },
            )
        }

        is PartyCardPurchaseDialog.Blocked -> {
            // A blocked purchase has a single back button, and both it and an outside dismissal
            // send DismissPurchaseDialog with the message taken from dialog.msgRes.
            PartyCardConfirmDialog(
                message = stringResource(dialog.msgRes),
                confirmText = stringResource(R.string.common_back_btn),
                onConfirm = { onAction(DepositPartyCardAction.DismissPurchaseDialog) },
                onDismiss = { onAction(DepositPartyCardAction.DismissPurchaseDialog) },
            )
        }
    }
}

@Composable
fun LandingPartyCardView(
    state: DepositPartyCardViewState,
    onAction: (DepositPartyCardAction) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {

        // Box draws its children in order, so the image sits at the bottom, the gradient covers it
        // and the selection view draws last on top.
        Image(
            painter = painterResource(id = R.drawable.bg_page_partycard),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush = SdkGradient.partyCardPageGradient)
        )

        LandingPartyCardSelectView(
            state = state,
            onAction = onAction
        )
    }

}

@Composable
fun PortraitPartyCardView(
    state: DepositPartyCardViewState,
    onAction: (DepositPartyCardAction) -> Unit
) {
    PortraitPartyCardSelectPage(state, onAction)
}

@Composable
private fun PortraitPartyCardSelectPage(
    state: DepositPartyCardViewState,
    onAction: (DepositPartyCardAction) -> Unit
) {
    // Unlike landscape, the portrait page has no background image, and only the portrait gradient
    // fills behind the selection view.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = SdkGradient.partyCardPortraitPageGradient)
    ) {
        PortraitPartyCardSelectView(state, onAction)
    }
}
