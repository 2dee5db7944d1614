/*
 * Renders the membership-level deposit page for a back-stack entry. It reads the page argument
 * from the entry and pops the back stack if there is none. Otherwise it passes the argument to the
 * view model in an effect and draws the view from the view model's state, sending user actions
 * back to it.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fendavo.sdk.presentation.deposit.membershiplv.MembershipLvViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.ui.deposit.membershiplv.MembershipLvView

internal fun DepositMembershipLvDestination(
    navController: NavHostController,
    membershipLvViewModel: MembershipLvViewModel
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = content@{ entry ->
    // remember keeps the value read on first composition, so recompositions reuse it instead
    // of reading the entry again.
    val membershipLvPageData = remember { DepositNavigationDirections.MembershipLvPage.getArg(entry) }
    if (membershipLvPageData == null) {
        LaunchedEffect(Unit) {
            navController.popBackStack()
        }
        return@content
    }
    // Keyed on the argument, so the view model call runs once and again only if the key
    // compares unequal.
    LaunchedEffect(membershipLvPageData) {
        membershipLvViewModel.initState(membershipLvPageData)
    }

    MembershipLvView(
        state = membershipLvViewModel.state,
        onAction = { membershipLvViewModel.submitAction(it) }
    )
}
