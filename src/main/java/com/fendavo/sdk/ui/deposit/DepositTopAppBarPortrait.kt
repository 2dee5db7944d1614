/*
 * Draws the fixed-height portrait header of the deposit screen: a back arrow on the left, a
 * centered title with an optional info icon, and the user menu button on the right. It keeps no
 * state of its own. The caller owns the menu's expanded flag, passing it in with isMenuExpanded
 * and receiving changes through onMenuExpandedChange. Every tap goes out as a callback, and the
 * email and balance values pass unchanged to DepositUserMenuButton.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography

/**
 * Applied as symmetric horizontal padding, so the back arrow and menu button sit 20dp from the
 * screen edges and the title's center still matches the screen's center.
 */
private val PortraitHeaderMargin = 20.dp

/**
 * Every parameter has a default, so the bar renders with no arguments (as the preview does),
 * showing the default title, the info icon, an empty email and zero balances.
 */
@Composable
fun PortraitDepositTopBar(
    titleRes: Int = R.string.deposit_index_title,
    showInfo: Boolean = true,
    infoIconRes: Int = R.drawable.icon_infomation,
    userEmail: String = "",
    hcoin: Long = 0,
    hpower: Long = 0,
    paidHcoin: Long = 0,
    freeHcoin: Long = 0,
    isMenuExpanded: Boolean = false,
    onMenuExpandedChange: (Boolean) -> Unit = {},
    onBackClick: () -> Unit = {},
    onInfoClick: () -> Unit = {},
    onUserCenterClick: () -> Unit = {},
    onDepositCenterClick: () -> Unit = {},
    onServiceCenterClick: () -> Unit = {},
    onTermsClick: () -> Unit = {},
    onOfficialSiteClick: () -> Unit = {}
) {
    // The outer box sets the 52dp height and paints the background across the full width; the
    // padding goes on the inner box so the background is not inset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(SdkColor.backgroundPageMain)
    ) {
        // The children are placed by alignment inside one Box rather than flowing in a Row, so the
        // title is centered regardless of how wide the side items are.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = PortraitHeaderMargin)
        ) {
            // Left Back button
            Image(
                painter = painterResource(id = R.drawable.icon_arrow_left),
                contentDescription = "Back",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onBackClick
                    ),
                colorFilter = ColorFilter.tint(SdkColor.dividerDefault)
            )

            // Center Title
            Row(
                modifier = Modifier.align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A titleRes of 0 means no title; the guard keeps stringResource from being called
                // with 0, which is not a valid resource id.
                if (titleRes != 0) {
                    Text(
                        text = stringResource(id = titleRes),
                        style = SdkTypography.title2.copy(color = SdkColor.fontSecondary)
                    )
                }
                // When the title is hidden, the info icon alone is centered, since the Row then
                // holds only this child.
                if (showInfo) {
                    // The indication is null so taps show no ripple; each clickable remembers its
                    // own interaction source.
                    Image(
                        painter = painterResource(id = infoIconRes),
                        contentDescription = "Info",
                        modifier = Modifier
                            .size(18.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onInfoClick
                            ),
                        colorFilter = ColorFilter.tint(SdkColor.fontSecondary)
                    )
                }
            }

            // Right Action: User Menu
            Box(
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                // The expanded flag comes only from the caller, so the menu's state changes only
                // when the caller feeds the value from onMenuExpandedChange back in.
                DepositUserMenuButton(
                    expanded = isMenuExpanded,
                    onExpandedChange = onMenuExpandedChange,
                    userEmail = userEmail,
                    hcoin = hcoin,
                    hpower = hpower,
                    paidHcoin = paidHcoin,
                    freeHcoin = freeHcoin,
                    onUserCenterClick = onUserCenterClick,
                    onDepositCenterClick = onDepositCenterClick,
                    onServiceCenterClick = onServiceCenterClick,
                    onTermsClick = onTermsClick,
                    onOfficialSiteClick = onOfficialSiteClick
                )
            }
        }
    }
}

/**
 * Previews the bar with every default inside the SDK theme.
 */
@Preview
@Composable
private fun PreviewPortraitDepositTopBar() {
    HornySDKTheme {
        PortraitDepositTopBar()
    }
}
