package com.fendavo.sdk.ui.deposit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.fendavo.sdk.R
import com.fendavo.sdk.domain.usecase.until.TextThousandNumberUseCase
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.until.isPortrait

/**
 * 储值页 TopAppBar
 * - 左侧：返回 + 标题 + 说明
 * - 中间：logo
 * - 右侧：HCOIN / HPOWER + 用户入口
 */
@Composable
fun LandingDepositTopAppBar(
    titleRes: Int = R.string.deposit_index_title,
    hcoin: Long = 0,
    hpower: Long = 0,
    paidHcoin: Long = 0,
    freeHcoin: Long = 0,
    showInfo: Boolean = true,
    infoIconRes: Int = R.drawable.icon_infomation,
    userEmail: String = "",
    isMenuExpanded: Boolean = false,
    onMenuExpandedChange: (Boolean) -> Unit = {},
    onBackClick: () -> Unit = {},
    onInfoClick: () -> Unit = {},
    onUserCenterClick: () -> Unit = {},
    onDepositCenterClick: () -> Unit = {},
    onServiceCenterClick: () -> Unit = {},
    onTermsClick: () -> Unit = {},
    onOfficialSiteClick: () -> Unit = {},
) {
    // The bar has a fixed height of 52dp. The divider is composed before the content box, so it is
    // drawn underneath it and stays visible as a 1dp strip along the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(SdkColor.backgroundPageMain)
    ) {
        // 底部分隔线
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(1.dp)
                .background(SdkColor.dividerDefault)
        )

        // Horizontal padding insets all three groups from the screen edges. This box sets no
        // height of its own; the Row inside fills the 52dp it inherits from the outer box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SdkDimen.layoutMarginHorizontal)
        ) {
            // SpaceBetween puts equal gaps between the left group, the logo and the right group.
            // The logo is therefore centred in the free space, not across the whole bar. For
            // example, with a 150dp left group and a 250dp right group, the logo sits 50dp left of
            // the bar's true centre.
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // 左侧：返回 + 标题 + 说明
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The arrow is 20dp and calls onBackClick when tapped. It is tinted with the
                    // divider colour rather than a font colour.
                    Image(
                        painter = painterResource(id = R.drawable.icon_arrow_left),
                        contentDescription = "Back",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable(onClick = onBackClick),
                        colorFilter = ColorFilter.tint(SdkColor.dividerDefault)
                    )
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // A titleRes of 0 hides the title. Android never assigns 0 as a resource
                        // id, and stringResource would fail on it.
                        if (titleRes != 0) Text(text = stringResource(id = titleRes), style = com.fendavo.sdk.ui.theme.SdkTypography.title2.copy(color = SdkColor.fontSecondary))
                        // infoIconRes is only loaded while showInfo is true, so an unused id is
                        // never resolved.
                        if (showInfo) Image(painter = painterResource(id = infoIconRes), contentDescription = "Info", modifier = Modifier.size(18.dp).clickable(onClick = onInfoClick), colorFilter = ColorFilter.tint(SdkColor.fontSecondary))
                    }
                }

                // 中间：logo
                Image(
                    painter = painterResource(id = R.drawable.logo_playhorny_brand_darkbg),
                    contentDescription = "logo",
                    modifier = Modifier.width(112.dp).height(28.dp)
                )


                // 右侧：HCOIN / HPOWER / 用户
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // The pills show only the hcoin and hpower totals. The paidHcoin and freeHcoin
                    // split is passed only to the user menu.
                    CurrencyPill(iconRes = R.drawable.img_pts_hcoin, amount = hcoin)
                    CurrencyPill(iconRes = R.drawable.img_pts_hpower, amount = hpower)
                    // The open state belongs to the caller. The button only reports requested
                    // changes through onMenuExpandedChange, so the popup opens only if the caller
                    // feeds the new value back as isMenuExpanded.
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
}

/**
 * A stateless avatar button whose popup is shown only while expanded is true. A tap always
 * requests true, even when the menu is already open. Closing comes only from the popup's dismiss
 * request.
 */
@Composable
fun DepositUserMenuButton(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    userEmail: String = "",
    hcoin: Long = 0,
    hpower: Long = 0,
    paidHcoin: Long = 0,
    freeHcoin: Long = 0,
    onUserCenterClick: () -> Unit = {},
    onDepositCenterClick: () -> Unit = {},
    onServiceCenterClick: () -> Unit = {},
    onTermsClick: () -> Unit = {},
    onOfficialSiteClick: () -> Unit = {}
) {
    // Modifier order matters here. Clipping before background and clickable keeps the fill and the
    // touch ripple inside the 28dp circle. The 1dp ring is added only while expanded, as a visible
    // open state.
    Box(
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape)
            .background(SdkColor.primaryDefault)
            .then(if (expanded) Modifier.border(1.dp, SdkColor.neutral0, CircleShape) else Modifier)
            .clickable { onExpandedChange(true) },
        contentAlignment = Alignment.Center
    ) {
        // The icon fills the circle minus 6dp of padding on each side, leaving a 16dp glyph. It is
        // tinted with the page background colour so it stands out against the primary-coloured
        // circle.
        Image(
            painter = painterResource(id = R.drawable.icon_user),
            contentDescription = "User Menu",
            modifier = Modifier
                .fillMaxSize()
                .padding(6.dp),
            colorFilter = ColorFilter.tint(SdkColor.backgroundPageMain)
        )

        // The Popup exists only while expanded. When the caller sets expanded to false, the popup
        // leaves composition and the window closes.
        if (expanded) {
            // Density turns the dp offset into the pixel IntOffset that Popup needs. For example,
            // 48dp at density 3.0 becomes 144px.
            val density = LocalDensity.current
            // Orientation is read once per composition, so rotating the screen recomposes the
            // button and recalculates the offset.
            val portrait = isPortrait()
            // The popup's top-end corner lines up with the button's top-end, then moves down 48dp
            // in portrait or 40dp in landscape. A tap outside the popup or a back press calls
            // onExpandedChange(false).
            Popup(
                alignment = Alignment.TopEnd,
                offset = if (portrait) IntOffset(0, with(density) { 48.dp.roundToPx() }) else IntOffset(0, with(density) { 40.dp.roundToPx() }),
                onDismissRequest = { onExpandedChange(false) }
            ) {
                // 竖屏 / 横屏各用一个菜单容器
                val menuContainer: @Composable (@Composable () -> Unit) -> Unit =
                    if (portrait) { { content -> content() } } else { { content -> content() } }
                // Both branches call the content directly. Apart from the offset, the menu
                // therefore lays out the same in either orientation.
                menuContainer {
                    // The menu content gets the full balance breakdown and every navigation
                    // callback. It is also handed onExpandedChange.
                    DepositUserMenuPopupContent(
                        userEmail = userEmail,
                        hcoin = hcoin,
                        hpower = hpower,
                        paidHcoin = paidHcoin,
                        freeHcoin = freeHcoin,
                        onExpandedChange = onExpandedChange,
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
}
/**
 * A balance chip: a 24dp icon and the formatted amount, spaced 4dp apart.
 */
@Composable
private fun CurrencyPill(iconRes: Int, amount: Long) {
    // The row wraps its content, so the chip's width grows with the length of the formatted
    // amount.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Image(painter = painterResource(id = iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
        // The text comes from TextThousandNumberUseCase.execute. A new instance of the use case is
        // created every time the chip recomposes.
        Text(text = TextThousandNumberUseCase().execute(amount), style = com.fendavo.sdk.ui.theme.SdkTypography.title3.copy(color = SdkColor.fontPrimary))
    }
}

// ===== Preview =====
@Preview
@Composable
fun NewDepositTopAppBarPreview() {
    // The preview relies entirely on defaults: zero balances, an empty email, a closed menu and
    // no-op callbacks. It shows the title, the info icon and both chips, but no popup.
    HornySDKTheme {
        LandingDepositTopAppBar()
    }
}
