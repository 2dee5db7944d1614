/*
 * The deposit center's Compose content: the header over the navigation graph, the loading layer
 * and the party card purchase dialog above them, the graph's back handling, and the collector
 * that turns DepositNavigationManager's directions into moves of the one nav controller. Also the
 * graph's transitions and the delayed return to the deposit home.
 */
package com.fendavo.sdk.ui.deposit

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.rememberNavController
import com.fendavo.sdk.presentation.deposit.DepositStateManager
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.ui.until.CanvasScaler
import com.fendavo.sdk.ui.until.PortraitCanvasScaler
import com.fendavo.sdk.ui.until.TrackScreenCodes
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.isPortrait
import kotlinx.coroutines.delay

@Composable
internal fun DepositContent(
    viewModelStoreOwner: ViewModelStoreOwner,
    callbacks: DepositNavGraphCallbacks,
) {
    // The store owner is the activity, whose fields hold the view models the graph shares.
    val activity = viewModelStoreOwner as DepositActivity
    val navController = rememberNavController()
    val headerController = remember { DepositHeaderController() }
    val state by DepositStateManager.state.collectAsState()
    val homeState by activity.homeViewModel.state.collectAsState()
    val backHandler = remember(navController) { DepositBackHandler(navController, activity) }
    // The header menu: member center, deposit home, service report, policies and the official site.
    val headerActions = remember(navController) {
        DepositHeaderActions(
            onUserCenter = LaunchMemberAction(activity),
            onOfficialSite = OpenHomeHostAction(activity),
            onServiceCenter = ReportNavigationAction,
            onTerms = PolicesNavigationAction,
            onDepositCenter = HomeNavigationAction(navController),
        )
    }
    TrackScreenCodes(navController, activity.getScreenCode())
    HornySurface {
        Box(modifier = Modifier.fillMaxSize()) {
            DepositHeaderHost(
                navController = navController,
                userInfo = homeState.userInfoState,
                headerActions = headerActions,
                headerController = headerController,
                onBack = backHandler,
            ) {
                DepositNavGraphContent(activity, navController, callbacks, headerController)
            }
            // Later children draw over the header and graph: first the loading layer, then the
            // party card purchase dialog.
            if (isPortrait()) {
                PortraitCanvasScaler { DepositStateFirst(state) }
                PortraitCanvasScaler { PartyCardDialogFirst(activity) }
            } else {
                CanvasScaler { DepositStateFirst(state) }
                CanvasScaler { PartyCardDialogFirst(activity) }
            }
        }
    }
    // After the NavHost, so that system Back comes here before the NavHost's own pop, as the
    // header's back does.
    BackHandler(onBack = backHandler)
    // Started once; the collector lives as long as this content.
    LaunchedEffect(navController) {
        activity.collectNavigation(navController)
    }
}

internal val DepositEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { fadeIn() }
internal val DepositExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { fadeOut() }
internal val DepositPopEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { fadeIn() }
internal val DepositPopExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { fadeOut() }

/**
 * After a payment opened in the browser: back to the deposit home, and the refresh sent 500 ms
 * later, as the result pages do.
 */
internal suspend fun goDepositHomeDelayWork() {
    DepositNavigationManager.navigate(DepositNavigationDirections.home)
    delay(500)
    DepositNavigationManager.navigate(DepositNavigationDirections.refreshHome)
}
