/*
 * Renders the deposit home screen as a navigation destination. Each composition first registers
 * the home route's info-click handler with the shared header controller. It then draws the home
 * view from the home view model's state.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.deposit.home.DepositHomeViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.ui.deposit.home.DepositHomeView

internal class HomeDestination(
    private val headerController: DepositHeaderController,
    private val homeViewModel: DepositHomeViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        RegisterHeaderInfoClick(
            headerController = headerController,
            destination = DepositNavigationDirections.home.destination,
            onInfoClick = HomeInfoAction(homeViewModel),
        )
        // collectAsState makes this view recompose whenever the view model's state emits, and user
        // actions go back to that same view model.
        DepositHomeView(
            state = homeViewModel.state.collectAsState().value,
            action = HomeStateAction(homeViewModel),
        )
    }
}
