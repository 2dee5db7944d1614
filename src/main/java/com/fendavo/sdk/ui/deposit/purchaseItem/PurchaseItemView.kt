/*
 * Chooses between a portrait layout and a landing layout of the purchase-item screen, depending on
 * isPortrait(). Each layout is wrapped in its own canvas scaler. Both branches receive the same
 * state and action callback unchanged, so the choice of layout never alters the data or the
 * actions. A preview renders the portrait layout from a fixed sample state.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewState
import com.fendavo.sdk.presentation.deposit.purchaseItem.PurchaseItemViewPage
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.CanvasScaler
import com.fendavo.sdk.ui.until.PortraitCanvasScaler
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun PurchaseItemView(
    state: DepositPurchaseItemViewState,
    onAction: (DepositPurchaseItemAction) -> Unit
) {
    // The branch is picked each time this composes, and a switch replaces the whole subtree, so
    // remembered state inside the previous layout is discarded.
    if (isPortrait()) {
        PortraitCanvasScaler {
            PortraitPurchaseItemView(
                state = state,
                onAction = onAction
            )
        }
    } else {
        CanvasScaler {
            LandingPurchaseItemView(
                state = state,
                onAction = onAction
            )
        }
    }
}

/**
 * The sample state is the shared landing preview state on Step1.
 */
@Composable
@Preview
fun DepositMemberCardsViewPreview() {
    HornySDKTheme {
        CanvasScaler {
            PortraitPurchaseItemView(
                state = previewLandingState(PurchaseItemViewPage.Step1),
                onAction = {}
            )
        }
    }
}
