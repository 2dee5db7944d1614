/*
 * Handles a back press on the deposit screens by stepping back inside a two-step page before
 * leaving the route. It reads the current route together with the purchase or party card view
 * model state. When either page is on its second step, it submits that view model's
 * back-to-step-one action. Only in every other case does it navigate back.
 */
package com.fendavo.sdk.ui.deposit

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavHostController
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction
import com.fendavo.sdk.presentation.deposit.purchaseItem.PurchaseItemViewPage

internal class DepositBackHandler(
    private val navController: NavHostController,
    private val activity: DepositActivity
) : Function0<Unit> {

    override fun invoke() {
        val currentRoute = navController.currentBackStackEntry?.destination?.route
        // Purchase pages match by prefix, so any route starting with deposit/purchase/ counts; a
        // null route gives false here.
        val isPurchaseStep2 = currentRoute?.startsWith("deposit/purchase/") == true &&
                activity.purchaseItemViewModel.state.page == PurchaseItemViewPage.Step2
        // Party card checkout must match its destination exactly and also report its second step.
        val isCheckoutStep2 = currentRoute == DepositNavigationDirections.partyCardCheckout.destination &&
                activity.partyCardViewModel.state.isCheckoutStep2
        when {
            isPurchaseStep2 -> {
                activity.purchaseItemViewModel.submitAction(DepositPurchaseItemAction.BackToStep1Action)
            }
            isCheckoutStep2 -> {
                activity.partyCardViewModel.submitAction(DepositPartyCardAction.BackToCheckoutStep1)
            }
            else -> {
                DepositNavigationManager.navigate(DepositNavigationDirections.back)
            }
        }
    }

}

/**
 * The activity's own back callback, reached while no DepositBackHandler is composed above it: it
 * sends the plain back direction, which leaves the deposit flow at its start destination.
 */
internal fun DepositBackPressedCallback() = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        DepositNavigationManager.navigate(DepositNavigationDirections.back)
    }
}
