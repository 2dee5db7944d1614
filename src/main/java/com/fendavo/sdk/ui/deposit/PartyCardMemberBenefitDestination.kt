/*
 * Shows the party card member benefit page for a level info argument read from the navigation
 * entry, and pops back when that argument is missing. The view model is set up once for each level
 * info value. The shared header's info button is wired to send the intro action, and every view
 * action goes to that same view model.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardMemberBenefitAction
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardMemberBenefitViewModel
import com.fendavo.sdk.ui.deposit.partycard.PartyCardMemberBenefitView

internal fun DepositPartyCardMemberBenefitDestination(
    navController: NavHostController,
    headerController: DepositHeaderController,
    partyCardMemberBenefitModel: PartyCardMemberBenefitViewModel
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = content@{ entry ->

    // remember parses the argument once per entry, not on every recomposition.
    val levelInfo = remember { DepositNavigationDirections.PartyCardMemberBenefitPage.getLevelInfo(entry) }

    if (levelInfo == null) {
        LaunchedEffect(Unit) {
            navController.popBackStack()
        }
        return@content
    }

    // Keying on levelInfo means initState runs again only when the value changes.
    LaunchedEffect(levelInfo) { partyCardMemberBenefitModel.initState(levelInfo) }

    // The click is registered under the route pattern itself, with the levelInfo placeholder
    // left unfilled.
    RegisterHeaderInfoClick(
        headerController,
        route = "deposit/partycardmemberbenefit{levelInfo}",
        infoClick = { partyCardMemberBenefitModel.submitAction(PartyCardMemberBenefitAction.OnClickIntro) }
    )

    PartyCardMemberBenefitView(
        state = partyCardMemberBenefitModel.state,
        onAction = { partyCardMemberBenefitModel.submitAction(it) }
    )
}
