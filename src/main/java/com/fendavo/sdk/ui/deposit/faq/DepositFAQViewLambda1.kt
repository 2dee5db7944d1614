package com.fendavo.sdk.ui.deposit.faq

import androidx.compose.runtime.Composable

// Landing layout of the FAQ view with no-op click handlers
internal val DepositFAQViewLambda1: @Composable () -> Unit = {
    LandingDepositFAQView(
        onClickFAQWebsite = DepositFAQViewLambda11,
        onClickContactUs = DepositFAQViewLambda12
    )
}
