/*
 * Builds the header of a membership-level detail screen from one PartyCardInfo. It shows an avatar
 * inside a level frame, a level-and-title line, the feedback percentage and the maximum coin
 * reward. There are two layouts: a landscape row of three equal cards, and a portrait pair made of
 * a full-width avatar card above a two-card reward row. Both layouts read the same fields and
 * share the card constants and LevelAvatarBlock. The portrait reward values sit inside the
 * ColumnScope helper, so they only compile inside InfoCard's column content.
 */
package com.fendavo.sdk.ui.deposit.membershiplv

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.ui.deposit.component.BigValueDisplay
import com.fendavo.sdk.ui.deposit.component.InfoCard
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography

// ── 공통 샘플 데이터 ──────────────────────────────────────────────────────────

private const val SAMPLE_EMAIL = "account@sample.example"

// ── 공통 카드 치수 상수 ───────────────────────────────────────────────────────
private val CARD_HEIGHT = 178.dp
/**
 * Every InfoCard in this file uses this bottom padding, so changing it shifts all cards in both
 * layouts together.
 */
private val CARD_BOTTOM_PADDING = 16.dp
/**
 * Only the portrait percentage card is fixed to this width; the coin card beside it takes the
 * leftover width through weight(1f).
 */
private val PORTRAIT_REWARD_CARD_WIDTH = 132.dp
/**
 * Floor for the portrait value area, so a short value does not collapse the card below the title.
 */
private val PORTRAIT_REWARD_CONTENT_MIN_HEIGHT = 60.dp

/**
 * Landscape header that puts avatar, percentage and coin-cap cards side by side, all driven by the
 * same selectedLevel.
 */
@Composable
fun MembershipLvDetailsTopRow(
    selectedLevel: PartyCardInfo,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Min sizes the row to its tallest child's minimum intrinsic height.
    // fillMaxHeight on the two reward cards then stretches them to that same height. Without it,
    // fillMaxHeight inside a Row would have no bounded height to fill.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
        verticalAlignment = Alignment.Top,
    ) {
        // All three children get weight 1f, so the width left after the two gaps is split evenly.
        // For example, 400dp minus two 8dp gaps gives 128dp per card.
        LevelAvatarCard(
            selectedLevel = selectedLevel,
            modifier = Modifier.weight(1f),
        )
        LevelRewardCard(
            selectedLevel = selectedLevel,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
        )
        LevelRewardCapCard(
            selectedLevel = selectedLevel,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
        )
    }
}

/**
 * Portrait version of the avatar card: a horizontal layout with the framed avatar on the left and
 * the level line plus email on the right, filling the full width.
 */
@Composable
fun PortraitMembershipLvAvatarCard(
    selectedLevel: PartyCardInfo,
    modifier: Modifier = Modifier,
) {
    InfoCard(
        title = stringResource(R.string.deposit_lvl_detail_text_02),
        modifier = modifier.fillMaxWidth(),
        bottomPadding = CARD_BOTTOM_PADDING,
    ) {
        Row(
            modifier = Modifier.padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Same 70dp framed avatar used by the landscape card, so both layouts change together
            // when LevelAvatarBlock changes.
            LevelAvatarBlock(selectedLevel = selectedLevel)

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An imageRes of -1 skips the badge entirely, so the level text starts at the
                    // row's left edge instead of leaving a 24dp gap.
                    if (selectedLevel.imageRes != -1) {
                        Image(
                            painter = painterResource(selectedLevel.imageRes),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                        )
                    }
                    // Zero-pads to at least two digits using the default locale: level 1 gives
                    // "01", 11 stays "11", and 100 stays "100" because the width is a minimum, not
                    // a cap.
                    val levelVal = String.format("%02d", selectedLevel.level)
                    // The formatted level is passed as the format argument of the first string
                    // resource. The title is a string resource id, appended after two spaces.
                    val levelTxt = stringResource(R.string.deposit_lvl_detail_text_01, levelVal) +
                        "  " + stringResource(selectedLevel.title)
                    Text(
                        text = levelTxt,
                        color = SdkColor.fontPrimary,
                        style = SdkTypography.title3,
                    )
                }

                // Limited to one line with an ellipsis, so a long address cannot push the card
                // taller.
                Text(
                    text = SAMPLE_EMAIL,
                    color = SdkColor.fontTertiary,
                    style = SdkTypography.body1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Portrait reward row: a fixed-width percentage card on the left and a coin-cap card taking the
 * rest of the width.
 */
@Composable
fun PortraitMembershipLvRewardRow(
    selectedLevel: PartyCardInfo,
    modifier: Modifier = Modifier,
) {
    // Same intrinsic-height setup as the landscape row, so the two cards end up equally tall even
    // if one value wraps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
        verticalAlignment = Alignment.Top,
    ) {
        InfoCard(
            title = stringResource(R.string.deposit_lvl_detail_text_03),
            modifier = Modifier
                .width(PORTRAIT_REWARD_CARD_WIDTH)
                .fillMaxHeight(),
            bottomPadding = CARD_BOTTOM_PADDING,
        ) {
            // The percentage is rendered as plain toString of the field, with "%" passed
            // separately as the unit.
            PortraitRewardValueBox {
                BigValueDisplay(
                    value = "${selectedLevel.feedbackPercentage}",
                    unit = "%",
                    valueColor = SdkColor.fontPrimary,
                )
            }
        }

        InfoCard(
            title = stringResource(R.string.deposit_lvl_detail_text_04),
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            bottomPadding = CARD_BOTTOM_PADDING,
        ) {
            // "%,d" inserts the default locale's grouping separator, e.g. 5000 becomes "5,000" in
            // an English locale. The unit text and coin icon are passed separately.
            PortraitRewardValueBox {
                BigValueDisplay(
                    value = String.format("%,d", selectedLevel.maxReceiveHCoin),
                    unit = stringResource(R.string.deposit_lvl_detail_text_05),
                    valueColor = SdkColor.tertiaryDefault,
                    iconRes = R.drawable.img_pts_hcoin,
                )
            }
        }
    }
}

/**
 * Extends ColumnScope because weight(1f) here is the column weight: the box takes whatever height
 * the card has left below its title. It is at least 60dp tall, keeps 8dp free at the bottom, and
 * centres the value both ways.
 */
@Composable
private fun ColumnScope.PortraitRewardValueBox(
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .heightIn(min = PORTRAIT_REWARD_CONTENT_MIN_HEIGHT)
            .padding(bottom = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

// ── 카드 1: 아바타 + 레벨 텍스트 ──────────────────────────────────────────────

@Composable
private fun LevelAvatarCard(
    selectedLevel: PartyCardInfo,
    modifier: Modifier = Modifier,
) {
    // Landscape avatar card with a fixed CARD_HEIGHT, holding the framed avatar, the level line
    // and the email stacked and centred.
    InfoCard(
        title = stringResource(R.string.deposit_lvl_detail_text_02),
        modifier = modifier,
        height = CARD_HEIGHT,
        bottomPadding = CARD_BOTTOM_PADDING,
    ) {
        // weight(1f) gives this column the card height left after the title. spacedBy with
        // CenterVertically keeps 4dp between children and centres the whole group vertically,
        // rather than pinning it to the top.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .heightIn(min = 120.dp)
                .padding(top = 4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LevelAvatarBlock(selectedLevel = selectedLevel)

            // Same badge and level-text logic as the portrait card, but with a 12dp gap. Edits to
            // the level format must be made in both places.
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (selectedLevel.imageRes != -1) {
                    Image(
                        painter = painterResource(selectedLevel.imageRes),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                }
                val levelVal = String.format("%02d", selectedLevel.level)
                val levelTxt = stringResource(R.string.deposit_lvl_detail_text_01, levelVal) + "  " + stringResource(selectedLevel.title)
                Text(
                    text = levelTxt,
                    color = SdkColor.fontPrimary,
                    style = SdkTypography.title3,
                )
            }

            // Unlike the portrait card, the email fills the width and is centre-aligned, so it
            // lines up under the centred avatar.
            Text(
                text = SAMPLE_EMAIL,
                color = SdkColor.fontTertiary,
                style = SdkTypography.body1,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Draws the avatar and the level frame in a 70dp square. Both images are always drawn, so frameRes
 * must name a valid drawable.
 */
@Composable
private fun LevelAvatarBlock(
    selectedLevel: PartyCardInfo,
) {
    Box(
        modifier = Modifier
            .size(70.dp),
        contentAlignment = Alignment.Center,
    ) {
        // 아바타 이미지
        Image(
            painter = painterResource(R.drawable.img_user_avatar_labi_01),
            contentDescription = null,
            modifier = Modifier
                .size(58.5.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )

        // Lv 프레임 오버레이
        Image(
            painter = painterResource(selectedLevel.frameRes),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Fit,
        )
    }
}

// ── 카드 2: 피드백 환원율 ─────────────────────────────────────────────────────

@Composable
private fun LevelRewardCard(
    selectedLevel: PartyCardInfo,
    modifier: Modifier = Modifier,
) {
    // Landscape percentage card with the same fixed height as its neighbours.
    InfoCard(
        title = stringResource(R.string.deposit_lvl_detail_text_03),
        modifier = modifier,
        height = CARD_HEIGHT,
        bottomPadding = CARD_BOTTOM_PADDING,
    ) {
        // The 120dp minimum together with weight(1f) matches the avatar and cap cards, so the
        // values sit at a consistent vertical centre.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .heightIn(min = 120.dp),
            contentAlignment = Alignment.Center,
        ) {
            BigValueDisplay(
                value = "${selectedLevel.feedbackPercentage}",
                unit = "%",
                valueColor = SdkColor.fontPrimary,
            )
        }
    }
}

// ── 카드 3: 최대 적립 ─────────────────────────────────────────────────────────

@Composable
private fun LevelRewardCapCard(
    selectedLevel: PartyCardInfo,
    modifier: Modifier = Modifier,
) {
    // Landscape coin-cap card: the grouped coin amount with icon and unit, followed by a caption
    // line.
    InfoCard(
        title = stringResource(R.string.deposit_lvl_detail_text_04),
        modifier = modifier,
        height = CARD_HEIGHT,
        bottomPadding = CARD_BOTTOM_PADDING,
    ) {
        // Arrangement.Center centres the value and caption as one block inside the space left
        // below the title.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .heightIn(min = 120.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BigValueDisplay(
                value = String.format("%,d", selectedLevel.maxReceiveHCoin),
                unit = stringResource(R.string.deposit_lvl_detail_text_05),
                valueColor = SdkColor.tertiaryDefault,
                iconRes = R.drawable.img_pts_hcoin,
            )
            // A 2dp spacer separates the caption from the value, since the column itself adds no
            // spacing.
            Spacer(modifier = Modifier.height(2.dp))
            // The caption fills the width and is centred, so wrapped lines stay centred under the
            // value.
            Text(
                text = stringResource(R.string.deposit_lvl_detail_text_06),
                color = SdkColor.fontTertiary,
                style = SdkTypography.body1,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
        }
    }
}

// ── Previews ──────────────────────────────────────────────────────────────────

@Preview(name = "3카드 — Lv.01", showBackground = true)
@Composable
private fun PreviewMembershipLvDetailsTopRowLv01() = HornySDKTheme {
    MembershipLvDetailsTopRow(
        selectedLevel = PartyCardInfo.LEVEL_1,
        modifier = Modifier.padding(16.dp),
    )
}

/**
 * Level 11 shows a two-digit level, where the padding adds nothing.
 */
@Preview(name = "3카드 — Lv.11", showBackground = true)
@Composable
private fun PreviewMembershipLvDetailsTopRowLv11() = HornySDKTheme {
    MembershipLvDetailsTopRow(
        selectedLevel = PartyCardInfo.LEVEL_11,
        modifier = Modifier.padding(16.dp),
    )
}

/**
 * Level 100 shows that "%02d" does not cut three-digit levels.
 */
@Preview(name = "3카드 — Lv.100", showBackground = true)
@Composable
private fun PreviewMembershipLvDetailsTopRowLv100() = HornySDKTheme {
    MembershipLvDetailsTopRow(
        selectedLevel = PartyCardInfo.LEVEL_100,
        modifier = Modifier.padding(16.dp),
    )
}

/**
 * Stacks the two portrait pieces with the same card gap the rows use, showing how they fit
 * together vertically.
 */
@Preview(name = "세로 모드 상단 카드", showBackground = true)
@Composable
private fun PreviewPortraitMembershipLvTopCards() = HornySDKTheme {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
    ) {
        // The avatar card and the reward row each receive the level separately. They show the same
        // data only because both are given the same entry here.
        PortraitMembershipLvAvatarCard(
            selectedLevel = PartyCardInfo.LEVEL_11,
        )
        // Same level as the card above, so both portrait pieces describe level 11.
        PortraitMembershipLvRewardRow(
            selectedLevel = PartyCardInfo.LEVEL_11,
        )
    }
}
