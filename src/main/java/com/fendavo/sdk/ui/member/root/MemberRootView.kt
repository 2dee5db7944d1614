/*
 * Shows the member root screen and picks a portrait or landscape layout from isPortrait() each
 * time it composes. Both layouts read only MemberRootViewState. Each shows an exit header, the
 * status head from MemberRootHead and the status's item list. Every user event goes back through
 * onAction, as Exit or as ItemClick with the tapped MemberMethod. Deposit is enabled from whether
 * the status is LoggedIn, and that flag decides how MemberItemsView enables and flags each item.
 */
package com.fendavo.sdk.ui.member.root

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.member.root.MemberRootViewAction
import com.fendavo.sdk.presentation.member.root.MemberRootViewState
import com.fendavo.sdk.presentation.member.root.MemberStatus
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.member.MemberMethod
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.DynamicGrid
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.LandingBubbleItemView
import com.fendavo.sdk.ui.until.component.LandingColumn
import com.fendavo.sdk.ui.until.component.PortraitBubbleItemView

@Composable
internal fun MemberRootView(
    state: MemberRootViewState,
    onAction: (MemberRootViewAction) -> Unit
) {
    // Only the orientation check picks the layout; both branches get the same state and callback.
    if (isPortrait()) {
        PortraitMemberView(state = state, onAction = onAction)
    } else {
        LandingMemberView(state = state, onAction = onAction)
    }
}

@Composable
fun LandingMemberView(
    state: MemberRootViewState,
    onAction: (MemberRootViewAction) -> Unit
) {
    // Deposit is only available to logged-in members
    val enableDeposit = state.status is MemberStatus.LoggedIn

    HornySurface {
        // The header's action always maps to Exit, whatever the header emits.
        Header(
            type = HeaderType.MemberHeaderType.Root(),
            onAction = { onAction(MemberRootViewAction.Exit) }
        )
        Spacer(modifier = Modifier.height(20.dp))
        // All content sits in a single item, so the lazy list works as a scroll container for one
        // block.
        LazyColumn {
            item {
                LandingColumn {
                    MemberRootHead(state = state.status)
                    Spacer(modifier = Modifier.height(12.dp))
                    // The items come from the status, so the list can change when the login status
                    // changes.
                    MemberItemsView(
                        data = state.status.memberRootItems,
                        enableDeposit = enableDeposit,
                        onItemClick = { onAction(MemberRootViewAction.ItemClick(it)) }
                    )
                }
            }
        }
    }
}

@Composable
fun PortraitMemberView(
    state: MemberRootViewState,
    onAction: (MemberRootViewAction) -> Unit
) {
    // Deposit is only available to logged-in members
    val enableDeposit = state.status is MemberStatus.LoggedIn
    PortraitHeaderScrollLayout(
        header = TextHeader(
            title = StringValue.StringResource(R.string.member_title_text),
            showBack = true,
            onBackClick = { onAction(MemberRootViewAction.Exit) }
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MemberRootHead(state = state.status)
            // This view is normally chosen only in portrait, so the head and items are usually 20
            // + 12 = 32dp apart. Called directly in landscape, the gap is only 12dp.
            if (isPortrait()) {
                Spacer(modifier = Modifier.height(20.dp))
            }
            Spacer(modifier = Modifier.height(12.dp))
            MemberItemsView(
                data = state.status.memberRootItems,
                enableDeposit = enableDeposit,
                onItemClick = { onAction(MemberRootViewAction.ItemClick(it)) }
            )
        }
    }
}

@Composable
private fun MemberItemsView(
    data: List<MemberMethod>,
    enableDeposit: Boolean,
    onItemClick: (MemberMethod) -> Unit
) {
    // The orientation is checked again here, apart from the caller, so either parent layout gets
    // the column or grid to match the current orientation.
    if (isPortrait()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(space = 12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            data.forEach {
                // Non-deposit items are always enabled, and DEPOSIT only when enableDeposit is
                // true. When logged out, DEPOSIT is disabled and BINDING_ACCOUNT is flagged
                // instead.
                PortraitBubbleItemView(
                    enable = it != MemberMethod.DEPOSIT || enableDeposit,
                    // Highlight deposit for logged-in members, account binding otherwise
                    isWarning = if (enableDeposit) it == MemberMethod.DEPOSIT else it == MemberMethod.BINDING_ACCOUNT,
                    item = it,
                    onClick = { onItemClick(it) }
                )
            }
        }
    } else {
        // The landscape grid keeps the same enable rule but sets no warning flag on any item.
        DynamicGrid(
            items = data,
            columnCount = 2,
            itemSpacing = 0.dp
        ) {
            // This is the same test as in portrait, written as a branch: when enableDeposit is
            // false, only DEPOSIT is disabled.
            LandingBubbleItemView(
                enable = if (enableDeposit) true else it != MemberMethod.DEPOSIT,
                item = it,
                onClick = { onItemClick(it) }
            )
        }
    }
}

@Composable
fun PreviewIconButton() {
    HornySDKTheme {
    }
}
