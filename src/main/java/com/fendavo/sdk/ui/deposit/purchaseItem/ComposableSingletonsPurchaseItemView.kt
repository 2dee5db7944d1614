package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewState

/**
 * Превью [PurchaseItemView] с состоянием по умолчанию.
 */
val ComposableSingletonsPurchaseItemView11: @Composable () -> Unit = {
    PurchaseItemView(state = DepositPurchaseItemViewState(), onAction = {})
}
