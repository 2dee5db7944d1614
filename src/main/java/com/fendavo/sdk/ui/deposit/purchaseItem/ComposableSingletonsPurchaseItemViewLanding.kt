/*
 * Holds preview lambdas that render LandingPurchaseItemView with a no-op action handler, for Step1
 * and Step2 each in two forms: bare, and inside a full-size Surface with a fixed background color.
 * Each state comes from previewLandingState with the step passed in.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fendavo.sdk.presentation.deposit.purchaseItem.PurchaseItemViewPage

/**
 * Лямбды-превью для [LandingPurchaseItemView] на шагах 1 и 2.
 */
val ComposableSingletonsPurchaseItemViewLanding1Instance: @Composable () -> Unit = {
    LandingPurchaseItemView(
        viewState = previewLandingState(PurchaseItemViewPage.Step1),
        actionHandler = {},
    )
}

/**
 * Shows the same Step1 state as the first instance, but inside a Surface.
 */
internal val ComposableSingletonsPurchaseItemViewLanding2Instance: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color(0xFF121016),
    ) {
        // The Surface fills the whole preview area, so the view is drawn over its color, not the
        // default background.
        LandingPurchaseItemView(
            viewState = previewLandingState(PurchaseItemViewPage.Step1),
            actionHandler = {},
        )
    }
}

/**
 * Bare Step2 preview, paired with the Surface-wrapped one below.
 */
internal val ComposableSingletonsPurchaseItemViewLanding3Instance: @Composable () -> Unit = {
    LandingPurchaseItemView(
        viewState = previewLandingState(PurchaseItemViewPage.Step2),
        actionHandler = {},
    )
}

internal val ComposableSingletonsPurchaseItemViewLanding4Instance: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color(0xFF121016),
    ) {
        // Same Step2 state as the bare preview above, drawn inside the Surface.
        LandingPurchaseItemView(
            viewState = previewLandingState(PurchaseItemViewPage.Step2),
            actionHandler = {},
        )
    }
}
