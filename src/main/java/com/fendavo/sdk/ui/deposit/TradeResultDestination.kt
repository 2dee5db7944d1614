/*
 * Turns a deposit status read from the back stack entry into trade result state, combining it with
 * the user's total coins and end time from the home view model. It draws no UI of its own, and it
 * notifies the caller that a deposit happened.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fendavo.sdk.presentation.deposit.home.DepositHomeViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.result.TradeResultViewModel

internal fun DepositStatusDestination(
    navController: NavHostController,
    tradeViewModel: TradeResultViewModel,
    homeViewModel: DepositHomeViewModel,
    isNeedCallback: Boolean,
    onHasDeposit: () -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = content@{
    // remember keeps the parsed status across recompositions, so it is read from the entry
    // only once.
    val result = remember {
        DepositNavigationDirections.DepositStatusResult.getDepositStatus(it)
    }
    if (result == null) {
        LaunchedEffect(Unit) {
            navController.popBackStack()
        }
        return@content
    }
    // Keyed on Unit, the effect runs once while this destination stays composed, and home
    // state is read as a snapshot at that moment. isLaunchedFromMember is the inverse of
    // isNeedCallback.
    LaunchedEffect(Unit) {
        tradeViewModel.initState(
            result = result,
            totalHcoins = homeViewModel.state.value.userInfoState.totalHcoins,
            endTime = homeViewModel.state.value.userInfoState.endTime,
            isLaunchedFromMember = !isNeedCallback,
        )
        // Runs only after initState returns.
        onHasDeposit()
    }
}
