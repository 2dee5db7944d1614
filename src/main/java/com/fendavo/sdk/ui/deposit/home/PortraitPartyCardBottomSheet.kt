/*
 * Draws the party card bottom sheet as a fixed-height rounded box with a cropped background image,
 * a text column and one button, all chosen from the card status in the given state. PURCHASED and
 * SUBSCRIBED count as active and show the remaining HC reward. Every other status shows a fixed
 * title and info line. Both text blocks stack fixed-height LineBox rows and share LapsedTitleText,
 * which layers a stroked copy of a label under a filled copy. Taps on the PURCHASED, EXPIRED and
 * NEVER buttons go to onPrimaryClick, while the SUBSCRIBED button takes no click handler.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.presentation.deposit.home.CardPartyUiState
import com.fendavo.sdk.ui.deposit.component.DepositDisabledButton
import com.fendavo.sdk.ui.deposit.component.DepositPrimaryButton
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography

// ──────────────────────── Constants ────────────────────────

val PartyCardBottomSheetHeight = 120.dp
/**
 * These sheet constants are public, unlike the button sizes below, so code outside this file can
 * read them; this file itself only uses the height.
 */
val PartyCardBottomSheetHorizontalMargin = 12.dp
val PartyCardBottomSheetBottomMargin = 16.dp

// ──────────────────────── Sheet Layout (남은 보상 / 만료 텍스트 + 버튼) ────────────────────────

private val ButtonWidth = 160.dp
/**
 * The three button values are shared by every button branch, so all statuses get a 160dp-wide
 * button that is at least 36dp tall.
 */
private val ButtonVerticalPadding = 6.dp
private val ButtonMinHeight = 36.dp
/** 버튼 텍스트를 위로 1dp 올린다. */
private val ButtonTextOffsetY = (-1).dp

/**
 * 파티카드 bottom sheet. 상태에 따라 배경과 버튼이 달라진다:
 * - PURCHASED: active 배경, 월간 버튼
 * - SUBSCRIBED: active 배경, disabled 버튼
 * - EXPIRED / NEVER: locked 배경, 버튼에 가격 표시
 */
@Composable
fun PortraitPartyCardBottomSheet(
    uiState: CardPartyUiState,
    modifier: Modifier = Modifier,
    onPrimaryClick: () -> Unit = {},
) {
    // Only PURCHASED and SUBSCRIBED are active; EXPIRED, NEVER and any other status pick the
    // locked background and LapsedTextBlock.
    val isActive = uiState.type == PartyCardStatus.SUBSCRIBED || uiState.type == PartyCardStatus.PURCHASED

    // 활성 상태 (구독/구매) 여부에 따라 배경을 고른다.
    val backgroundRes =
        if (isActive) {
            R.drawable.bg_card_party_active_bottomsheet
        } else {
            R.drawable.bg_card_party_locked_bottomsheet
        }

    // The no-op clickable with a null indication consumes taps on the sheet body without a ripple,
    // so they are not passed to content drawn behind it. Clipping happens before the clickable, so
    // the rounded corners also bound the touch area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(PartyCardBottomSheetHeight)
            .clip(RoundedCornerShape(SdkDimen.radiusSection))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // matchParentSize lets the image fill the 120dp box without adding to the box's measured
        // size, and Crop trims whatever overflows the rounded clip.
        Image(
            painter = painterResource(backgroundRes),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )

        // 텍스트 블록 + 버튼
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = SdkDimen.spacingSm, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // This choice uses isActive while the button choice below switches on the exact
            // status. Changing which statuses count as active therefore needs both places kept in
            // step.
            if (isActive) {
                HoldingTextBlock(uiState.remainingRewardHc)
            } else {
                LapsedTextBlock()
            }

            // A status outside the four named ones falls to the empty branch, so the sheet shows
            // the lapsed text with no button.
            when (uiState.type) {
                // For PURCHASED, the label comes from a fixed string resource rather than
                // uiState.priceText.
                PartyCardStatus.PURCHASED -> {
                    DepositPrimaryButton(
                        text = stringResource(R.string.deposit_partycard_btn_monthly),
                        onClick = onPrimaryClick,
                        modifier = Modifier
                            .width(ButtonWidth)
                            .heightIn(min = ButtonMinHeight),
                        verticalPadding = ButtonVerticalPadding,
                        textOffsetY = ButtonTextOffsetY,
                    )
                }

                PartyCardStatus.SUBSCRIBED -> {
                    // The disabled button takes no click callback, so onPrimaryClick is never
                    // invoked while SUBSCRIBED.
                    DepositDisabledButton(
                        text = stringResource(R.string.deposit_partycard_btn_sub),
                        modifier = Modifier
                            .width(ButtonWidth)
                            .heightIn(min = ButtonMinHeight),
                        verticalPadding = ButtonVerticalPadding,
                        textOffsetY = ButtonTextOffsetY,
                    )
                }

                // For EXPIRED and NEVER, the button shows uiState.priceText as given, so that text
                // must already be formatted for display.
                PartyCardStatus.EXPIRED, PartyCardStatus.NEVER -> {
                    DepositPrimaryButton(
                        text = uiState.priceText,
                        onClick = onPrimaryClick,
                        modifier = Modifier
                            .width(ButtonWidth)
                            .heightIn(min = ButtonMinHeight),
                        verticalPadding = ButtonVerticalPadding,
                        textOffsetY = ButtonTextOffsetY,
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * 고정 높이 라인 박스. 내용은 세로 가운데, 왼쪽 정렬로 배치한다.
 */
@Composable
private fun LineBox(
    height: Dp,
    content: @Composable () -> Unit,
) {
    // This gives each line a fixed height with its content vertically centred, so the text blocks
    // keep their row layout when font metrics differ. For example, 22dp plus 28dp makes 50dp; add
    // the 8dp spacing and a 36dp minimum button and the column needs about 94dp of the 120dp
    // sheet.
    Box(
        modifier = Modifier.height(height),
        contentAlignment = Alignment.CenterStart,
    ) { content() }
}

/**
 * HoldingTextBlock shows a glowing label over a coin icon, the remaining reward number and a
 * smaller HC unit.
 */
@Composable
private fun HoldingTextBlock(remainingRewardHc: Int) {
    Column(
        modifier = Modifier.padding(start = 4.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        LineBox(22.dp) {
            LapsedTitleText(stringResource(R.string.deposit_partycard_bottomsheet_label))
        }
        LineBox(28.dp) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Image(
                    painter = painterResource(R.drawable.img_pts_hcoin),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                )
                // The inner row aligns its children to the bottom, and the 3dp bottom padding on
                // HC lifts the small unit off the bottom edge beside the larger number.
                Row(
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // The number is printed with toString, with no grouping, so 2000 shows as 2000
                    // and a negative value keeps its minus sign.
                    Text(
                        text = remainingRewardHc.toString(),
                        color = SdkColor.fontPrimary,
                        style = SdkTypography.title1,
                    )
                    Text(
                        text = "HC",
                        color = SdkColor.tertiaryDefault,
                        style = SdkTypography.body2,
                        modifier = Modifier.padding(bottom = 3.dp),
                    )
                }
            }
        }
    }
}

/**
 * LapsedTextBlock shows two 24dp rows, making 48dp: the glowing title and an info line, both from
 * string resources.
 */
@Composable
private fun LapsedTextBlock() {
    Column(
        modifier = Modifier.padding(start = 4.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        LineBox(24.dp) {
            LapsedTitleText(stringResource(R.string.deposit_partycard_bottomsheet_title))
        }
        LineBox(24.dp) {
            Text(
                text = stringResource(R.string.deposit_partycard_bottomsheet_info),
                color = SdkColor.partyCardBottomSheetInfoText,
                style = SdkTypography.title1,
            )
        }
    }
}

/**
 * LapsedTitleText draws the label twice in one Box, which stacks children in order. The stroked
 * copy is drawn first and the filled copy on top, so only the outer half of the centred stroke
 * stays visible as an outline.
 */
@Composable
private fun LapsedTitleText(label: String) {
    // Both copies share a shadow at 40% alpha with a zero offset, so the blur spreads evenly
    // around the glyphs as a glow rather than a drop shadow.
    val shadowColor = SdkColor.partyCardTitleGlow.copy(alpha = 0.4f)
    // The 6dp blur and the 3dp stroke are converted to pixels through the current density. At
    // density 2.0, for example, they become a 12px blur radius and a 6px stroke width.
    val infiniteShadow =
        androidx.compose.ui.graphics.Shadow(
            color = shadowColor,
            offset = androidx.compose.ui.geometry.Offset.Zero,
            blurRadius = with(LocalDensity.current) { 6.dp.toPx() },
        )

    val strokeWidthPx = with(LocalDensity.current) { 3.dp.toPx() }

    androidx.compose.foundation.layout.Box(contentAlignment = Alignment.TopStart) {
        // Stroke
        Text(
            text = label,
            color = SdkColor.partyCardBottomSheetTitleStroke,
            style = SdkTypography.title2.copy(
                shadow = infiniteShadow,
                drawStyle = androidx.compose.ui.graphics.drawscope.Stroke(
                    width = strokeWidthPx,
                    join = androidx.compose.ui.graphics.StrokeJoin.Round,
                ),
            ),
        )
        // Fill
        Text(
            text = label,
            color = SdkColor.fontPrimary,
            style =
                SdkTypography.title2.copy(
                    shadow = infiniteShadow,
                ),
        )
    }
}

// ──────────────────────── Previews ────────────────────────

@Preview(showBackground = true, backgroundColor = 0xFF1A1A2E, widthDp = 390, heightDp = 140)
@Composable
private fun PreviewBottomSheetSubscribed() {
    // Each preview uses a 390x140dp canvas, leaving 20dp of backdrop below the 120dp sheet. The
    // previews differ mainly in status, and remainingRewardHc only shows in the two active ones.
    HornySDKTheme {
        PortraitPartyCardBottomSheet(
            uiState = CardPartyUiState(
                type = PartyCardStatus.SUBSCRIBED,
                remainingRewardHc = 2000,
                priceText = "$7.49/월",
            ),
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF1A1A2E, widthDp = 390, heightDp = 140)
@Composable
private fun PreviewBottomSheetPurchased() {
    HornySDKTheme {
        PortraitPartyCardBottomSheet(
            uiState = CardPartyUiState(
                type = PartyCardStatus.PURCHASED,
                remainingRewardHc = 34,
                priceText = "$7.49/월",
            ),
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF1A1A2E, widthDp = 390, heightDp = 140)
@Composable
private fun PreviewBottomSheetExpired() {
    HornySDKTheme {
        PortraitPartyCardBottomSheet(
            uiState = CardPartyUiState(
                type = PartyCardStatus.EXPIRED,
                remainingRewardHc = 0,
                priceText = "$7.49/월",
            ),
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF1A1A2E, widthDp = 390, heightDp = 140)
@Composable
private fun PreviewBottomSheetNever() {
    HornySDKTheme {
        PortraitPartyCardBottomSheet(
            uiState = CardPartyUiState(
                type = PartyCardStatus.NEVER,
                remainingRewardHc = 0,
                priceText = "$7.49/월",
            ),
        )
    }
}
