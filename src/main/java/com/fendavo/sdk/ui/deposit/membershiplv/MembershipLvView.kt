/*
 * Renders a membership-level screen from a MembershipLvViewState and reports every user
 * interaction as a MembershipLvAction through a single onAction callback. Depending on
 * orientation, a side menu or a top tab bar sits next to a content box, and MembershipLvTabContent
 * chooses the body from the selected tab and the orientation. The view holds no state of its own.
 * Tab changes, level picks, chart clicks and zoom dismissal only show once the caller sends back
 * an updated state. The zoom dialog is composed outside both scalers, so it can appear over either
 * layout.
 */
package com.fendavo.sdk.ui.deposit.membershiplv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.membershiplv.MembershipLvAction
import com.fendavo.sdk.presentation.deposit.membershiplv.MembershipLvTab
import com.fendavo.sdk.presentation.deposit.membershiplv.MembershipLvViewState
import com.fendavo.sdk.ui.deposit.component.DepositSideMenu
import com.fendavo.sdk.ui.deposit.component.PortraitDepositTopTabBar
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.until.CanvasScaler
import com.fendavo.sdk.ui.until.PortraitCanvasScaler
import com.fendavo.sdk.ui.until.isPortrait

/**
 * Both selectors take this same list, so tabs always appear in the enum's declaration order.
 */
private val MembershipLvTabs = MembershipLvTab.entries

@Composable
fun MembershipLvView(
    state: MembershipLvViewState,
    onAction: (MembershipLvAction) -> Unit = {},
) {
    // Each orientation wraps its own layout in its own scaler, so rotating the device replaces the
    // whole subtree rather than reshaping it.
    if (isPortrait()) {
        PortraitCanvasScaler {
            PortraitMembershipLvView(state = state, onAction = onAction)
        }
    } else {
        CanvasScaler {
            LandingMembershipLvView(state = state, onAction = onAction)
        }
    }

    // This sits after the if/else so it applies in both orientations. The dialog stays visible
    // until the caller clears isImageZoomed after receiving OnDismissZoom.
    if (state.isImageZoomed) {
        MembershipLvImageZoomDialog(
            onDismiss = { onAction(MembershipLvAction.OnDismissZoom) },
        )
    }
}

@Composable
private fun LandingMembershipLvView(
    state: MembershipLvViewState,
    onAction: (MembershipLvAction) -> Unit,
) {
    // Only the top and end edges are padded, so the side menu runs flush against the start edge.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = SdkDimen.layoutMarginVertical,
                end = SdkDimen.layoutMarginHorizontal,
            ),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.Top,
    ) {
        DepositSideMenu(
            items = MembershipLvTabs,
            selectedItem = state.selectedTab,
            onSelectItem = { onAction(MembershipLvAction.OnSelectTab(it)) },
        )

        // weight(1f) gives the content all the width left over after the menu and the 20 dp gap.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            MembershipLvTabContent(
                state = state,
                onAction = onAction,
                isPortrait = false,
            )
        }
    }
}

@Composable
private fun PortraitMembershipLvView(
    state: MembershipLvViewState,
    onAction: (MembershipLvAction) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PortraitDepositTopTabBar(
            items = MembershipLvTabs,
            selectedItem = state.selectedTab,
            onSelectItem = { onAction(MembershipLvAction.OnSelectTab(it)) },
        )
        // The top inset depends on the tab: DETAILS uses SdkDimen.layoutMarginVertical and every
        // other tab uses 24 dp. Both sides get a fixed 20 dp.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    top = if (state.selectedTab == MembershipLvTab.DETAILS) SdkDimen.layoutMarginVertical else 24.dp,
                    end = 20.dp,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            MembershipLvTabContent(
                state = state,
                onAction = onAction,
                isPortrait = true,
            )
        }
    }
}

@Composable
private fun MembershipLvTabContent(
    state: MembershipLvViewState,
    onAction: (MembershipLvAction) -> Unit,
    isPortrait: Boolean,
) {
    // Any tab not matched below falls through to else and leaves the content box empty.
    when (state.selectedTab) {
        // The portrait overview gets no chart callback, so OnClickChart can only come from the
        // landscape layout.
        MembershipLvTab.OVERVIEW -> {
            if (isPortrait) {
                PortraitMembershipLvOverviewContent()
            } else {
                MembershipLvOverviewContent(
                    onClickChart = { onAction(MembershipLvAction.OnClickChart) },
                )
            }
        }

        // Both detail variants get the same current and selected level, and a tapped level comes
        // back as OnSelectLevel.
        MembershipLvTab.DETAILS -> {
            if (isPortrait) {
                PortraitMembershipLvDetailsContent(
                    currentLevel = state.currentLevel,
                    selectedLevel = state.selectedLevel,
                    onSelectLevel = { onAction(MembershipLvAction.OnSelectLevel(it)) },
                )
            } else {
                MembershipLvDetailsContent(
                    currentLevel = state.currentLevel,
                    selectedLevel = state.selectedLevel,
                    onSelectLevel = { onAction(MembershipLvAction.OnSelectLevel(it)) },
                )
            }
        }

        // The rules content takes no state or callbacks, so it is the same whatever the levels
        // are.
        MembershipLvTab.RULES -> {
            if (isPortrait) {
                PortraitMembershipLvRulesContent()
            } else {
                MembershipLvRulesContent()
            }
        }

        else -> Unit
    }
}

/**
 * Shows the overview tab, with the first sample level as current and the last as selected, so the
 * two levels differ.
 */
@Preview(name = "Deposit/MembershipLv", showBackground = true)
@Composable
private fun PreviewMembershipLvView() {
    HornySDKTheme {
        MembershipLvView(
            state = MembershipLvViewState(
                selectedTab = MembershipLvTab.OVERVIEW,
                currentLevel = PartyCardInfo.entries.first(),
                selectedLevel = PartyCardInfo.entries.last(),
            ),
            onAction = {},
        )
    }
}

/**
 * Uses the same state as the preview above, drawn at 360 by 800 dp.
 */
@Preview(name = "Deposit/MembershipLv Portrait", widthDp = 360, heightDp = 800, showBackground = true)
@Composable
private fun PreviewPortraitMembershipLvView() {
    HornySDKTheme {
        MembershipLvView(
            state = MembershipLvViewState(
                selectedTab = MembershipLvTab.OVERVIEW,
                currentLevel = PartyCardInfo.entries.first(),
                selectedLevel = PartyCardInfo.entries.last(),
            ),
            onAction = {},
        )
    }
}
