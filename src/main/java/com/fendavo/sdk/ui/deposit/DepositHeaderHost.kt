/*
 * Lays out a deposit screen as a header picked from the current navigation route, the screen
 * content below it, and a dimming layer over both while the user menu is open. The route drives
 * both the header spec from headerSpecFor and the info-button handler, which screens register on
 * the shared DepositHeaderController through RegisterHeaderInfoClick. In portrait, a header
 * appears only for a Standard spec. In landscape, any spec other than None shows an animated bar.
 * A single isUserMenuExpanded state is shared by the top bar and the scrim, so either one can
 * close the menu.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.home.UserInfoState
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.until.CanvasScalerWrap
import com.fendavo.sdk.ui.until.PortraitCanvasScalerWrap
import com.fendavo.sdk.ui.until.isPortrait

@Composable
internal fun DepositHeaderHost(
    navController: NavHostController,
    userInfo: UserInfoState,
    headerActions: DepositHeaderActions,
    headerController: DepositHeaderController,
    onBack: () -> Unit,
    content: @Composable () -> Unit,
) {
    // currentBackStackEntryAsState recomposes this host on every navigation, so the header spec
    // and info handler are recomputed per route; the route is null until the back stack has an
    // entry.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route
    val headerSpec = headerSpecFor(currentRoute)
    val infoClick = headerController.infoClickFor(currentRoute)

    var isUserMenuExpanded by remember { mutableStateOf(false) }
    // The flag follows the same rule as the header branches below: a TextOnly spec gives false in
    // portrait but true in landscape, so rotating to portrait on such a route closes the menu.
    val showPortraitMenu = if (isPortrait()) headerSpec is DepositHeaderSpec.Standard else headerSpec !is DepositHeaderSpec.None
    // Collapse the user menu when the current header has none.
    LaunchedEffect(showPortraitMenu) {
        // The effect is keyed on the flag, so it runs only when the flag changes and on first
        // composition, where the menu is already collapsed.
        if (!showPortraitMenu) {
            isUserMenuExpanded = false
        }
    }

    // The outer Box lets the scrim below use matchParentSize to cover both the header and the
    // content.
    Box(modifier = Modifier.fillMaxSize()) {
        Column {
            if (isPortrait()) {
                if (headerSpec is DepositHeaderSpec.Standard) {
                    // The background is applied before the cutout padding, so the page colour
                    // still fills the cutout area while the bar itself sits clear of it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(SdkColor.backgroundPageMain)
                            .windowInsetsPadding(WindowInsets.displayCutout)
                    ) {
                        PortraitCanvasScalerWrap {
                            PortraitDepositTopBar(
                                titleRes = headerSpec.titleRes,
                                showInfo = headerSpec.showInfo,
                                infoIconRes = headerSpec.infoIconRes,
                                userEmail = userInfo.userAccount,
                                hcoin = userInfo.totalHcoins,
                                hpower = userInfo.totalHPower,
                                paidHcoin = userInfo.paidHcoin,
                                freeHcoin = userInfo.freeHcoin,
                                isMenuExpanded = isUserMenuExpanded,
                                onMenuExpandedChange = { isUserMenuExpanded = it },
                                onBackClick = onBack,
                                onInfoClick = infoClick,
                                onUserCenterClick = headerActions.onUserCenter,
                                onDepositCenterClick = headerActions.onDepositCenter,
                                onServiceCenterClick = headerActions.onServiceCenter,
                                onTermsClick = headerActions.onTerms,
                                onOfficialSiteClick = headerActions.onOfficialSite
                            )
                        }
                    }
                }
            } else {
                // AnimatedVisibility keeps composing its content during the exit animation, when
                // headerSpec is already None, so the when below must still produce values in that
                // case.
                AnimatedVisibility(visible = headerSpec !is DepositHeaderSpec.None) {
                    // Each val is assigned in every branch of the exhaustive when, which the
                    // compiler requires before CanvasScalerWrap reads them.
                    val titleRes: Int
                    val showInfo: Boolean
                    val infoIconRes: Int
                    when (headerSpec) {
                        is DepositHeaderSpec.Standard -> {
                            titleRes = headerSpec.titleRes
                            showInfo = headerSpec.showInfo
                            infoIconRes = headerSpec.infoIconRes
                        }

                        is DepositHeaderSpec.TextOnly -> {
                            titleRes = headerSpec.titleRes
                            showInfo = headerSpec.showInfo
                            infoIconRes = headerSpec.infoIconRes
                        }

                        // This branch is reached only while the bar animates out, and its fallback
                        // title and icon are shown only for that brief time.
                        DepositHeaderSpec.None -> {
                            titleRes = R.string.deposit_index_title
                            showInfo = true
                            infoIconRes = R.drawable.icon_infomation
                        }
                    }
                    CanvasScalerWrap {
                        LandingDepositTopAppBar(
                            titleRes = titleRes,
                            hcoin = userInfo.totalHcoins,
                            hpower = userInfo.totalHPower,
                            paidHcoin = userInfo.paidHcoin,
                            freeHcoin = userInfo.freeHcoin,
                            showInfo = showInfo,
                            infoIconRes = infoIconRes,
                            userEmail = userInfo.userAccount,
                            isMenuExpanded = isUserMenuExpanded,
                            onMenuExpandedChange = { isUserMenuExpanded = it },
                            onBackClick = onBack,
                            onInfoClick = infoClick,
                            onUserCenterClick = headerActions.onUserCenter,
                            onDepositCenterClick = headerActions.onDepositCenter,
                            onServiceCenterClick = headerActions.onServiceCenter,
                            onTermsClick = headerActions.onTerms,
                            onOfficialSiteClick = headerActions.onOfficialSite
                        )
                    }
                }
            }
            // The content sits in the same Column, so it starts below whichever header is shown,
            // or at the top when there is none.
            content()
        }
        // The scrim is drawn after the Column, so it lies on top of everything, and a tap anywhere
        // on it collapses the menu.
        if (isUserMenuExpanded) {
            // Passing a remembered interaction source with a null indication makes the scrim
            // accept taps without showing a ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(SdkColor.scrimBlack.copy(alpha = 0.40f))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) { isUserMenuExpanded = false }
            )
        }
    }
}

/**
 * A screen calls this to place its own info-button handler on the controller under its route,
 * which the host then fetches with infoClickFor.
 */
@Composable
internal fun RegisterHeaderInfoClick(
    controller: DepositHeaderController,
    route: String,
    infoClick: () -> Unit
) {
    // Wrapping the callback in rememberUpdatedState lets the registered lambda always call the
    // newest infoClick without registering again on every recomposition.
    val currentInfoClick = rememberUpdatedState(infoClick)
    // Registration repeats only when the controller or route changes; the lambda reads
    // currentInfoClick.value at click time.
    LaunchedEffect(controller, route) {
        controller.registerInfoClick(route) { currentInfoClick.value() }
    }
}
