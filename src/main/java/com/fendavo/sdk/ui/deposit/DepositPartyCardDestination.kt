/*
 * Shows a party card page. It reads the card passed in the navigation arguments and leaves if none
 * is present. It then seeds the party card view model with rewards, subscription flags and level
 * from the home view model. Finally it registers a header info click that sends the FAQ action and
 * renders the card view.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fendavo.sdk.presentation.deposit.home.DepositHomeViewModel
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewModel
import com.fendavo.sdk.ui.deposit.partycard.PartyCardView

@Composable
internal fun AnimatedContentScope.DepositPartyCardDestination(
    navController: NavHostController,
    headerController: DepositHeaderController,
    partyCardViewModel: DepositPartyCardViewModel,
    homeViewModel: DepositHomeViewModel,
    navBackStackEntry: NavBackStackEntry
) {
    // Remembered, so the argument is read once for this entry and not on every recomposition.
    val passedItem = remember {
        DepositNavigationDirections.PartyCardPage.getShowPartyCard(navBackStackEntry)
    }

    // Without a passed card there is nothing to show, so leave the page.
    if (passedItem == null) {
        LaunchedEffect(Unit) {
            navController.popBackStack()
        }
        return
    }

    // Keyed on the card, so setup reruns only for a different card. The home state is read once
    // here as a snapshot, so later home changes do not reach the card view model.
    LaunchedEffect(passedItem) {
        val userInfoState = homeViewModel.state.value.userInfoState
        val partyCardRewards = homeViewModel.state.value.partyCardRewards
        val isSubscribedMonthly = userInfoState.isSubscribedMonthly
        val isSubscribedPurchases = userInfoState.isSubscribedPurchases
        // A user with no level is treated as LEVEL_0.
        val level = userInfoState.level ?: PartyCardInfo.LEVEL_0

        partyCardViewModel.setupShowPartyCard(
            passedItem,
            partyCardRewards,
            isSubscribedMonthly,
            isSubscribedPurchases,
            level
        )
    }
    // The route pattern ties this header click to this page, and the click sends the FAQ action.
    RegisterHeaderInfoClick(
        headerController,
        "deposit/partyCard/{passItem}"
    ) {
        partyCardViewModel.submitAction(DepositPartyCardAction.OnClickFAQ)
    }
    PartyCardView(
        state = partyCardViewModel.state,
        onAction = { intent -> partyCardViewModel.submitAction(intent) }
    )
}
