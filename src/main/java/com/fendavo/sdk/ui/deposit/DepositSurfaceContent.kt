/*
 * Builds the deposit screen as a full-size box: a navigation-driven header first, then two canvas
 * layers, each drawn through a portrait or a landscape scaler. One nav controller is created here
 * and shared by the header actions, the back handler, the header content and a one-shot launched
 * effect, so all of them act on the same back stack. The header's user info comes from the
 * activity's home view model flow, while the first canvas layer draws from the given view state.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.fendavo.sdk.presentation.deposit.DepositViewState
import com.fendavo.sdk.ui.until.CanvasScaler
import com.fendavo.sdk.ui.until.PortraitCanvasScaler
import com.fendavo.sdk.ui.until.TrackScreenCodes
import com.fendavo.sdk.ui.until.isPortrait

internal class DepositSurfaceContent(
    private val activity: DepositActivity,
    private val callbacks: DepositNavGraphCallbacks,
    private val state: DepositViewState,
) {
    @Composable
    fun ColumnScope.Content() {
        // rememberNavController returns the same controller across recompositions, so the header
        // actions remembered on it below are built once, not on every frame.
        val navController = rememberNavController()
        navController.TrackScreenCodes(activity.screenCode)
        val homeState by activity.homeViewModel.state.collectAsState()
        // Rebuilt whenever the nav controller instance changes
        val headerActions = remember(navController) {
            DepositHeaderActions(
                onEdit = { headerAction1(activity) },
                onFaq = { headerAction2(activity) },
                onBalance = { headerAction3() },
                onSupport = { headerAction4() },
                onSettings = { navController.headerAction5() },
            )
        }
        // Remembered with no keys, so one controller lives as long as this content and the header
        // host and the header content share it.
        val headerController = remember { DepositHeaderController() }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // In a Box, later children draw over earlier ones, so both canvas layers sit on top of
            // this header and all share the top-start corner.
            DepositHeaderHost(
                navController = navController,
                userInfoState = homeState.userInfoState,
                headerActions = headerActions,
                headerController = headerController,
                onBackClick = { navController.depositHeaderBack(activity) },
                headerContent = { navController.depositHeaderContent(activity, callbacks, headerController) },
            )
            if (isPortrait()) {
                // The first layer draws from the view state, and the second draws from the
                // activity.
                PortraitCanvasScaler { state.portraitContentOne() }
            } else {
                CanvasScaler { state.canvasContentOne() }
            }
            if (isPortrait()) {
                PortraitCanvasScaler { activity.portraitContentTwo() }
            } else {
                CanvasScaler { activity.canvasContentTwo() }
            }
        }
        // Keyed on Unit, the effect starts once when this content enters composition and is
        // cancelled when it leaves; recomposition never restarts it.
        LaunchedEffect(Unit) {
            navController.depositSurfaceEffect(activity)
        }
    }
}
