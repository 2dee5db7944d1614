/*
 * Collects navigation directions from DepositNavigationManager for as long as the coroutine lives.
 * Each direction becomes a NavHostController move, a homeViewModel action, an external intent or a
 * return to the game. Fixed directions are matched first. Any other direction is routed by its
 * destination prefix, and only then treated as a plain graph route.
 */
package com.fendavo.sdk.ui.deposit

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavHostController
import com.fendavo.sdk.presentation.deposit.home.DepositHomeAction
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.collapseExtraSlashes

suspend fun DepositActivity.collectNavigation(
    navController: NavHostController,
) {
    DepositNavigationManager.direction.collect { direction ->
        when (direction) {
            DepositNavigationDirections.back -> {
                val currentDestination = navController.currentBackStackEntry?.destination
                // At the start destination there is nothing left to pop, so back leaves the
                // deposit flow instead of emptying the stack.
                if (currentDestination?.route == navController.graph.startDestinationRoute) {
                    backToGame()
                } else {
                    navController.popBackStack()
                }
            }
            DepositNavigationDirections.home -> {
                navController.navigate(DepositNavigationDirections.home.destination) {
                    // Clearing up to and including the start destination leaves home as the only
                    // back-stack entry.
                    popUpTo(navController.graph.startDestinationId) {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            }
            DepositNavigationDirections.refreshHome -> {
                homeViewModel.submitAction(DepositHomeAction.RefreshData)
            }

            DepositNavigationDirections.backOpenPartyCard -> {
                // Pops before submitting, so the party card is requested after the current screen
                // is gone.
                navController.popBackStack()
                homeViewModel.submitAction(DepositHomeAction.ShowPartyCard)
            }

            DepositNavigationDirections.finishDeposit -> {
                backToGame()
            }

            else -> {
                when {
                    direction.destination.startsWith("deposit/openweb/") -> {
                        // For "deposit/openweb/<url>" this leaves just the URL text, whose doubled
                        // slashes are collapsed before parsing.
                        val url = direction.destination.removePrefix("deposit/openweb/")
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(url.collapseExtraSlashes())
                        }
                        // Set before the launch, so it is already true when the launched screen
                        // stops this activity.
                        setAllowStop(true)
                        webViewResultLauncher.launch(intent)
                    }

                    direction.destination.startsWith("deposit/openbrowser/") -> {
                        val url = direction.destination.removePrefix("deposit/openbrowser/")
                        openBrowser(url)
                        goDepositHomeDelay()
                    }

                    // The none direction and empty destinations do nothing; other routes reuse a
                    // matching top entry and restore saved state.
                    direction != DepositNavigationDirections.none &&
                        direction.destination.isNotEmpty() -> {
                        navController.navigate(direction.destination) {
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                }
            }
        }
    }
}
