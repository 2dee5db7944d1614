/*
 * Shows the payment detail screen for a deposit result item read from the back stack entry. The
 * item is handed to the view model, and the view is driven by that view model's state and actions.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.paymentdetail.DepositPaymentDetailViewModel
import com.fendavo.sdk.ui.deposit.paymentdetail.PaymentDetailView

internal fun DepositPaymentDetailDestination(
    navController: NavHostController,
    paymentDetailViewModel: DepositPaymentDetailViewModel,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = content@{
    val item = DepositNavigationDirections.DepositPaymentDetail.getDepositResultItem(it)
    // With no item there is nothing to show, so the destination pops itself off the back stack
    // and draws nothing.
    if (item == null) {
        LaunchedEffect(Unit) {
            navController.popBackStack()
        }
        return@content
    }
    // Keyed on the item, so setup runs again only when a different item arrives, not on every
    // recomposition.
    LaunchedEffect(item) {
        paymentDetailViewModel.setupPaymentDetail(item)
    }
    PaymentDetailView(
        state = paymentDetailViewModel.state,
        onPaymentDetailAction = { action -> paymentDetailViewModel.submitAction(action) }
    )
}
