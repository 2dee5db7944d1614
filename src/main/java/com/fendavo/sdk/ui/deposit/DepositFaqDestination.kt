/*
 * Deposit FAQ page with no view model, whose two click handlers come straight from the nav graph
 * callbacks supplied by the host.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import com.fendavo.sdk.ui.deposit.faq.DepositFAQView

@Composable
internal fun AnimatedContentScope.DepositFaqDestination(
    callbacks: DepositNavGraphCallbacks
) {
    DepositFAQView(
        onClickFAQWebsite = callbacks.onClickFAQWebsite,
        onClickContactUs = callbacks.onClickContactUs
    )
}
