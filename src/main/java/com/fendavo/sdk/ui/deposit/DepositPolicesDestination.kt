/*
 * Deposit policies page that passes the whole view model to the policies home screen, instead of
 * splitting it into state and an action callback.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import com.fendavo.sdk.presentation.deposit.polices.DepositPolicesHomeViewModel
import com.fendavo.sdk.ui.deposit.polices.DepositPolicesHomeScreen

@Composable
internal fun AnimatedContentScope.DepositPolicesDestination(
    policesHomeViewModel: DepositPolicesHomeViewModel
) {
    DepositPolicesHomeScreen(policesHomeViewModel)
}
