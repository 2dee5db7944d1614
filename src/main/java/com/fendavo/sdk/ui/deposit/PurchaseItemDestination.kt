/*
 * Shows the purchase item screen for a pack taken from the navigation entry, and leaves the screen
 * when there is no pack. The view model is set up once for each pack value, gets every view
 * action, and has its selection cleared when the screen leaves composition.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewModel
import com.fendavo.sdk.ui.deposit.purchaseItem.PurchaseItemView

internal fun DepositPurchaseItemDestination(
    navController: NavHostController,
    purchaseItemViewModel: DepositPurchaseItemViewModel,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = content@{ entry ->

    // remember keeps the parsed pack the same across recompositions of this entry.
    val pack = remember { DepositNavigationDirections.PurchaseItem.getPack(entry) }

    // With no pack there is nothing to show, so the screen pops itself and stops composing.
    if (pack == null) {
        LaunchedEffect(Unit) {
            navController.popBackStack()
        }
        return@content
    }

    LaunchedEffect(pack) { purchaseItemViewModel.initState(pack) }

    PurchaseItemView(state = purchaseItemViewModel.state) { action ->
        purchaseItemViewModel.submitAction(action)
    }

    // A Unit key means this effect is set up once, so the cleanup runs only when the screen
    // leaves composition.
    DisposableEffect(Unit) {
        onDispose { purchaseItemViewModel.clearSelected() }
    }
}
