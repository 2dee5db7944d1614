/*
 * A callable that requests home only when the current route differs from home's destination, so
 * tapping home while already there emits nothing. A null current entry counts as not home.
 */
package com.fendavo.sdk.ui.deposit

import androidx.navigation.NavHostController
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager

internal class HomeNavigationAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        val currentRoute = navController.currentBackStackEntry?.destination?.route
        if (currentRoute != DepositNavigationDirections.home.destination) {
            DepositNavigationManager.navigate(DepositNavigationDirections.home)
        }
    }
}
