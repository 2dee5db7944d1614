/*
 * Shows the deposit result page: it starts a one-time effect built from the back stack entry and
 * view model, then renders the shared result screen.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry

import com.fendavo.sdk.presentation.deposit.result.DepositResultViewModel
import com.fendavo.sdk.ui.result.ResultScreen

@Composable
internal fun AnimatedContentScope.DepositResultDestination(
    resultViewModel: DepositResultViewModel,
    navBackStackEntry: NavBackStackEntry
) {
    // The key is Unit, so the effect is not restarted on recomposition while this destination
    // stays on screen.
    LaunchedEffect(Unit, DepositResultEffect(navBackStackEntry, resultViewModel))

    ResultScreen(viewModel = resultViewModel)
}
