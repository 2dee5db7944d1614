package com.fendavo.sdk.ui.deposit.faq

import androidx.compose.runtime.Composable

// Portrait layout of the FAQ view with no-op click handlers
internal val DepositFAQViewLambda2: @Composable () -> Unit = {
    PortraitDepositFAQView(
        onClickFAQWebsite = DepositFAQViewLambda21,
        onClickContactUs = DepositFAQViewLambda22
    )
}
