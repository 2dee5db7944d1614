/*
 * Shows the web deposit screen for a back-stack entry. The deposit result item is read from the
 * entry, and a missing item pops the back stack. Otherwise the item goes to the view model inside
 * an effect and is also passed directly to the screen, whose actions are forwarded to the view
 * model.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fendavo.sdk.presentation.deposit.depositweb.DepositWebViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.ui.deposit.web.DepositWebScreen

internal fun DepositWebDestination(
    navController: NavHostController,
    webViewModel: DepositWebViewModel
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = content@{ entry ->
    // Not remembered, so this read repeats on every recomposition; the effect below restarts
    // only when the item is unequal to the previous key.
    val webDepositItem = DepositNavigationDirections.DepositWeb.getDepositResultItemWebItem(entry)
    if (webDepositItem == null) {
        LaunchedEffect(Unit) {
            navController.popBackStack()
        }
        return@content
    }
    LaunchedEffect(webDepositItem) { webViewModel.setupDepositResultItem(webDepositItem) }
    DepositWebScreen(webDepositItem) { action -> webViewModel.submitAction(action) }
}
