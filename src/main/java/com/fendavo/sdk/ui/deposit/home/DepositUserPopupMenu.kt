/*
 * Draws an account popup menu with a header showing the account label and email, two balance
 * cards, a divider and five navigation rows. DepositUserPopupMenu turns the four Long amounts into
 * display strings through one remembered TextThousandNumberUseCase and passes them to
 * HcoinBalanceCard and HPowerBalanceCard. Both cards wrap their rows in BalanceCard and share
 * BalanceCardTitleRow for the icon, title, amount and unit line. Each navigation row is a MenuItem
 * that only forwards its click to the matching lambda, so the popup holds no state beyond its
 * scroll position. The height is capped by the space available minus a reserve that depends on
 * orientation, and the content scrolls when it does not fit.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.domain.usecase.until.TextThousandNumberUseCase
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.until.component.NormalDivider
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun DepositUserPopupMenu(
    userEmail: String = "user@mail.example",
    hcoin: Long = 0,
    hpower: Long = 0,
    paidHcoin: Long = 0,
    freeHcoin: Long = 0,
    onUserCenterClick: () -> Unit = {},
    onDepositCenterClick: () -> Unit = {},
    onServiceCenterClick: () -> Unit = {},
    onTermsClick: () -> Unit = {},
    onOfficialSiteClick: () -> Unit = {},
) {
    // remember keeps one formatter instance across recompositions instead of building a new one
    // each time the balances change.
    val textThousandNumberUseCase = remember { TextThousandNumberUseCase() }
    // Height kept free above the menu so it fits below the popup's top offset
    val verticalReserve = (if (isPortrait()) MenuPopupTopOffsetPortrait else MenuPopupTopOffsetLandscape) + SdkDimen.spacingSm

    // BoxWithConstraints exposes the incoming maxHeight, which the height cap below needs before
    // the column is laid out.
    BoxWithConstraints {
        // For example, with maxHeight of 400.dp in portrait the cap is 352.dp minus spacingSm. If
        // the reserve exceeds maxHeight, coerceAtLeast stops the result going negative and the cap
        // becomes 0.dp.
        val scrollableMenuHeight = (maxHeight - verticalReserve).coerceAtLeast(0.dp)

        // Modifier order matters here. The bottom padding sits inside the height cap but outside
        // the clipped background, so it leaves a transparent gap. The clip comes before background
        // so the fill is rounded and scrolled content is cut at the corners. The last padding
        // comes after verticalScroll, so it scrolls with the content rather than staying fixed.
        Column(
            modifier = Modifier
                .width(260.dp)
                .heightIn(
                    max = scrollableMenuHeight
                )
                .padding(bottom = SdkDimen.spacingSm)
                .clip(RoundedCornerShape(SdkDimen.radiusSection))
                .background(SdkColor.backgroundPageSection)
                .verticalScroll(rememberScrollState())
                .padding(top = SpacingMd, bottom = SdkDimen.spacingSm),
        ) {
            // Groups the header and the balance cards with 8.dp between them, apart from the menu
            // rows below.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                ) {
                    Text(
                        text = stringResource(R.string.deposit_member_account),
                        color = SdkColor.fontPrimary,
                        style = SdkTypography.title3
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    // The email may wrap onto a second line and is ellipsized after that, so a
                    // long address cannot push the cards down further.
                    Text(
                        text = userEmail,
                        color = SdkColor.fontTertiary,
                        style = SdkTypography.title3,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SpacingMd),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each Long is converted to text only here through execute, and the cards
                    // receive plain strings. The total, paid and free values are formatted
                    // separately, so no sum is computed in this file.
                    HcoinBalanceCard(
                        total = textThousandNumberUseCase.execute(hcoin),
                        paid = textThousandNumberUseCase.execute(paidHcoin),
                        free = textThousandNumberUseCase.execute(freeHcoin),
                        modifier = Modifier.fillMaxWidth()
                    )
                    HPowerBalanceCard(
                        value = textThousandNumberUseCase.execute(hpower),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }

            // The divider is centred in a fixed 32.dp box, which gives equal space above and below
            // it whatever the divider's own thickness.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp),
                contentAlignment = Alignment.Center
            ) {
                NormalDivider()
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(SdkDimen.spacingXs),
            ) {
                MenuItem(
                    text = stringResource(R.string.deposit_member_btn_member),
                    iconRes = R.drawable.icon_user_conter,
                    isSelected = false,
                    onClick = onUserCenterClick
                )

                // Only the deposit entry is passed isSelected = true, so it is always the
                // highlighted row in this menu.
                MenuItem(
                    text = stringResource(R.string.deposit_member_btn_deposit),
                    iconRes = R.drawable.icon_hcoin,
                    isSelected = true,
                    onClick = onDepositCenterClick
                )

                MenuItem(
                    text = stringResource(R.string.deposit_member_btn_customer),
                    iconRes = R.drawable.icon_service,
                    isSelected = false,
                    onClick = onServiceCenterClick
                )

                MenuItem(
                    text = stringResource(R.string.deposit_member_btn_policy),
                    iconRes = R.drawable.icon_item,
                    isSelected = false,
                    onClick = onTermsClick
                )

                MenuItem(
                    text = stringResource(R.string.deposit_member_btn_playhorny),
                    iconRes = R.drawable.icon_web,
                    isSelected = false,
                    onClick = onOfficialSiteClick
                )
            }
        }
    }
}

/**
 * Shows the total amount in the title row, then indents a paid and a free breakdown row by 28.dp
 * under it. The values arrive as ready-made strings.
 */
@Composable
private fun HcoinBalanceCard(
    total: String,
    paid: String,
    free: String,
    modifier: Modifier = Modifier,
) {
    BalanceCard(modifier = modifier) {
        BalanceCardTitleRow(
            iconRes = R.drawable.img_pts_hcoin,
            titleRes = R.string.deposit_intro_btn_hc,
            value = total,
            unit = stringResource(R.string.deposit_pay_detail_HC_02),
            unitColor = SdkColor.tertiaryDefault
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 28.dp)
        ) {
            BalanceDetailRow(
                label = stringResource(R.string.deposit_pay_detail_HC_03),
                value = paid
            )
            BalanceDetailRow(
                label = stringResource(R.string.deposit_pay_detail_HC_04),
                value = free
            )
        }
    }
}

/**
 * Uses the same card and title row as HcoinBalanceCard but has no breakdown rows, only a single
 * value with its own unit colour.
 */
@Composable
private fun HPowerBalanceCard(
    value: String,
    modifier: Modifier = Modifier,
) {
    BalanceCard(modifier = modifier) {
        BalanceCardTitleRow(
            iconRes = R.drawable.img_pts_hpower,
            titleRes = R.string.deposit_intro_btn_hp,
            value = value,
            unit = stringResource(R.string.deposit_pay_detail_HP_02),
            unitColor = SdkColor.accentDefault
        )
    }
}

/**
 * Shared card shell with a rounded, filled background. The start padding is 12.dp while the other
 * sides use SpacingMd, so the content starts slightly closer to the left edge.
 */
@Composable
private fun BalanceCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(SdkDimen.radiusSection))
            .background(SdkColor.backgroundPageSubSurface)
            .padding(start = 12.dp, top = SpacingMd, end = SpacingMd, bottom = SpacingMd)
    ) {
        content()
    }
}

/**
 * SpaceBetween pushes the icon and title to the start and the amount and unit to the end of a
 * full-width row.
 */
@Composable
private fun BalanceCardTitleRow(
    iconRes: Int,
    titleRes: Int,
    value: String,
    unit: String,
    unitColor: Color,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(SdkDimen.spacingXs)
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = stringResource(titleRes),
                color = SdkColor.fontPrimary,
                style = SdkTypography.title3
            )
        }

        // alignByBaseline on both texts overrides the Top alignment, so the larger title2 amount
        // and the smaller body2 unit share one text baseline instead of aligning their top edges.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(SdkDimen.spacingXs)
        ) {
            Text(
                text = value,
                modifier = Modifier.alignByBaseline(),
                color = SdkColor.fontPrimary,
                style = SdkTypography.title2
            )
            Text(
                text = unit,
                modifier = Modifier.alignByBaseline(),
                color = unitColor,
                style = SdkTypography.body2
            )
        }
    }
}

/**
 * Each row has a fixed height of 22.dp, so the paid and free lines keep an even spacing whatever
 * the font metrics. The label is drawn in body2 and the value in body1.
 */
@Composable
private fun BalanceDetailRow(
    label: String,
    value: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(22.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = SdkColor.fontSecondary,
            style = SdkTypography.body2
        )
        Text(
            text = value,
            color = SdkColor.fontSecondary,
            style = SdkTypography.body1
        )
    }
}

/**
 * A full-width row 42.dp tall with a round icon badge and a label. isSelected changes only the
 * colours, not the size or the behaviour.
 */
@Composable
private fun MenuItem(
    text: String,
    iconRes: Int,
    isSelected: Boolean = false,
    onClick: () -> Unit
) {
    // A selected row fades horizontally from primaryDefault to a fully transparent copy of it. An
    // unselected row gets a transparent background.
    val backgroundModifier = if (isSelected) {
        Modifier.background(
            Brush.horizontalGradient(
                colors = listOf(SdkColor.primaryDefault, SdkColor.primaryDefault.copy(alpha = 0.0f))
            )
        )
    } else {
        Modifier.background(Color.Transparent)
    }

    // The badge colours swap when the row is selected, so the icon stays visible against the
    // tinted gradient.
    val iconBackgroundColor = if (isSelected) SdkColor.neutral0 else SdkColor.primaryDefault
    val iconTintColor = if (isSelected) SdkColor.primaryDefault else SdkColor.neutral0

    // The background and clickable are applied before the padding, so the gradient and the click
    // area cover the whole 42.dp row, including its padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .then(backgroundModifier)
            .clickable(
                onClick = onClick
            )
            .padding(horizontal = 24.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(iconBackgroundColor)
                .padding(2.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(iconTintColor)
            )
        }

        Text(
            text = text,
            color = SdkColor.fontPrimary,
            style = SdkTypography.title3
        )
    }
}

/**
 * Previews use the default arguments, which give a sample email and all balances at zero.
 */
@Preview(name = "Landscape")
@Composable
private fun PreviewDepositUserPopupMenuLandscape() {
    HornySDKTheme {
        DepositUserPopupMenu()
    }
}

@Preview(name = "Portrait")
@Composable
private fun PreviewDepositUserPopupMenuPortrait() {
    HornySDKTheme {
        DepositUserPopupMenu()
    }
}

/**
 * SpacingMd is shared by the menu's top padding, the horizontal inset of the cards and the card
 * padding.
 */
private val SpacingMd = 16.dp
/**
 * The portrait and landscape offsets are the values added to spacingSm to form verticalReserve in
 * DepositUserPopupMenu.
 */
private val MenuPopupTopOffsetPortrait = 48.dp
private val MenuPopupTopOffsetLandscape = 40.dp
