/*
 * Draws the membership-level rule card, which explains for the selected level how much HP is
 * needed to move up or to stay, and what happens on a drop. A landscape entry point and a portrait
 * entry point wrap the same content in an InfoCard, but they lay out the sub-cards differently:
 * SubCardRow places them side by side, and SubCardColumn stacks them. Both pick the cards from the
 * level with the same three-way branch. Each sub-card is built on SubCardFrame. The two HP cards
 * share HpRequirementContent, and every level-change card ends with FooterRow.
 */
package com.fendavo.sdk.ui.deposit.membershiplv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.ui.deposit.component.BigValueDisplay
import com.fendavo.sdk.ui.deposit.component.InfoCard
import com.fendavo.sdk.ui.deposit.component.LevelChangeDirection
import com.fendavo.sdk.ui.deposit.component.LevelChangeLabel
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.withFullLineHeight
import com.fendavo.sdk.R

/**
 * Landscape entry point. It reads only level, levelUPExp and levelKeepExp from selectedLevel, and
 * it passes the whole object down to SubCardRow.
 */
@Composable
internal fun MembershipLvRuleCard(
    selectedLevel: PartyCardInfo,
    modifier: Modifier = Modifier,
) {
    // The title and the extra bottom padding are the same as in the portrait version, so both
    // orientations get the same outer frame.
    InfoCard(
        title = stringResource(R.string.deposit_lvl_detail_text_07),
        modifier = modifier,
        bottomPadding = CARD_BOTTOM_PADDING,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The subtitle sits inside a Row with a 4dp start inset and weight(1f), so the text
            // takes all remaining width and wraps within the card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.deposit_lvl_detail_text_08),
                    modifier = Modifier.weight(1f),
                    style = SdkTypography.title3,
                    color = SdkColor.fontTertiary,
                )
            }

            // The sub-cards come after the subtitle, 8dp apart, because of the parent Column's
            // spacedBy.
            SubCardRow(selectedLevel = selectedLevel)
        }
    }
}

/**
 * Portrait 版。サブカードを横並びではなく縦並び ([SubCardColumn]) で表示する。
 */
@Composable
internal fun PortraitMembershipLvRuleCard(
    selectedLevel: PartyCardInfo,
    modifier: Modifier = Modifier,
) {
    InfoCard(
        title = stringResource(R.string.deposit_lvl_detail_text_07),
        modifier = modifier,
        bottomPadding = CARD_BOTTOM_PADDING,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Here the subtitle is a direct child of the Column with no 4dp start inset, so it
            // lines up with the sub-cards' left edge.
            Text(
                text = stringResource(R.string.deposit_lvl_detail_text_08),
                modifier = Modifier.fillMaxWidth(),
                style = SdkTypography.title3,
                color = SdkColor.fontTertiary,
            )
            SubCardColumn(selectedLevel = selectedLevel)
        }
    }
}

/**
 * portrait 版のサブカード縦並び。
 *
 * サブカード構成は level 値で以下のように切り替える:
 *  - level 11 以上: 上限カード + KEEP + DOWN
 *  - level 1 以下: UP + 下限カード
 *  - それ以外: UP + KEEP + DOWN
 */
@Composable
private fun SubCardColumn(selectedLevel: PartyCardInfo) {
    // The portrait stack uses a 12dp gap, wider than the 10dp landscape gap, and it does not
    // equalise heights across cards.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(PORTRAIT_SUB_CARDS_GAP),
        horizontalAlignment = Alignment.Start,
    ) {
        // The max-level test runs first, so a level of 11 or higher never reaches the lower
        // branches. For example, level 11 gives max card + KEEP 11 + DOWN 10, level 6 gives UP 7 +
        // KEEP 6 + DOWN 5, and level 1 (or 0 or lower) gives UP level+1 + min card.
        when {
            // 上限レベル: UP の代わりに上限カード
            selectedLevel.level >= 11 -> {
                // Only cards without HP content get the fixed 162dp height. The HP cards wrap
                // their own content height.
                MaxLevelSubCard(modifier = Modifier.fillMaxWidth().height(PORTRAIT_TEXT_SUB_CARD_HEIGHT))
                KeepSubCard(
                    targetLevel = selectedLevel.level,
                    requiredHp = selectedLevel.levelKeepExp,
                    modifier = Modifier.fillMaxWidth(),
                )
                // The fixed height gives the card's weighted inner column a bounded space. That
                // lets the message centre vertically while the footer stays at the bottom.
                DowngradeSubCard(
                    targetLevel = selectedLevel.level - 1,
                    modifier = Modifier.fillMaxWidth().height(PORTRAIT_TEXT_SUB_CARD_HEIGHT),
                )
            }
            // 下限レベル: KEEP / DOWN の代わりに下限カード
            selectedLevel.level <= 1 -> {
                // At the minimum level the target shown is level + 1, paired with levelUPExp, just
                // as in the middle branch.
                UpgradeSubCard(
                    targetLevel = selectedLevel.level + 1,
                    requiredHp = selectedLevel.levelUPExp,
                    modifier = Modifier.fillMaxWidth(),
                )
                MinLevelSubCard(modifier = Modifier.fillMaxWidth().height(PORTRAIT_TEXT_SUB_CARD_HEIGHT))
            }
            else -> {
                UpgradeSubCard(
                    targetLevel = selectedLevel.level + 1,
                    requiredHp = selectedLevel.levelUPExp,
                    modifier = Modifier.fillMaxWidth(),
                )
                KeepSubCard(
                    targetLevel = selectedLevel.level,
                    requiredHp = selectedLevel.levelKeepExp,
                    modifier = Modifier.fillMaxWidth(),
                )
                DowngradeSubCard(
                    targetLevel = selectedLevel.level - 1,
                    modifier = Modifier.fillMaxWidth().height(PORTRAIT_TEXT_SUB_CARD_HEIGHT),
                )
            }
        }
    }
}

/**
 * landscape 版のサブカード横並び。
 *
 * 各サブカードが `Row` 内部で `weight(1f)` を持つことで同幅を保ち、
 * `IntrinsicSize.Min` + `fillMaxHeight` で高さを揃える。
 */
@Composable
private fun SubCardRow(selectedLevel: PartyCardInfo) {
    // The cards are placed in order with 10dp spacing and vertically centred. Because every card
    // uses fillMaxHeight, they all end up as tall as the tallest one.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(SUB_CARDS_GAP),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Branch order and thresholds match SubCardColumn, so both orientations always show the
        // same set of cards for a given level.
        when {
            // 上限レベル: UP の代わりに上限カード
            selectedLevel.level >= 11 -> {
                // weight(1f) on each of the three cards gives each one a third of the width left
                // after the two gaps.
                MaxLevelSubCard(modifier = Modifier.weight(1f).fillMaxHeight())
                KeepSubCard(
                    targetLevel = selectedLevel.level,
                    requiredHp = selectedLevel.levelKeepExp,
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                )
                DowngradeSubCard(
                    targetLevel = selectedLevel.level - 1,
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                )
            }
            // 下限レベル: KEEP / DOWN の代わりに下限カード
            selectedLevel.level <= 1 -> {
                // With only two cards in this branch, equal weights give each card half the
                // remaining width, not a third.
                UpgradeSubCard(
                    targetLevel = selectedLevel.level + 1,
                    requiredHp = selectedLevel.levelUPExp,
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                )
                MinLevelSubCard(modifier = Modifier.weight(1f).fillMaxHeight())
            }
            else -> {
                UpgradeSubCard(
                    targetLevel = selectedLevel.level + 1,
                    requiredHp = selectedLevel.levelUPExp,
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                )
                KeepSubCard(
                    targetLevel = selectedLevel.level,
                    requiredHp = selectedLevel.levelKeepExp,
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                )
                DowngradeSubCard(
                    targetLevel = selectedLevel.level - 1,
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                )
            }
        }
    }
}

/**
 * Common container for every sub-card. The clip comes before the background so the fill is drawn
 * with rounded corners, and the padding comes after it so the inset lies inside the coloured area.
 */
@Composable
private fun SubCardFrame(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(SUB_CARD_RADIUS))
            .background(SdkColor.backgroundPageSubSurface)
            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title uses withFullLineHeight on title3, which makes its line height follow the SDK
        // helper rather than the bare title3 style.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = SdkTypography.title3.withFullLineHeight(),
            color = SdkColor.fontPrimary,
        )
        // The content runs in the frame's ColumnScope, so callers can use weight to share the
        // height left below the title, as DowngradeSubCard does.
        content()
    }
}

/**
 * Upgrade card. The amount shown is the HP needed to reach targetLevel, and targetLevel is passed
 * on for the UPGRADE footer label.
 */
@Composable
private fun UpgradeSubCard(
    targetLevel: Int,
    requiredHp: Int,
    modifier: Modifier = Modifier,
) {
    SubCardFrame(
        title = stringResource(R.string.deposit_lvl_up),
        modifier = modifier,
    ) {
        HpRequirementContent(
            requiredHp = requiredHp,
            footerText = stringResource(R.string.deposit_lvl_detail_text_11),
            footerLabel = LevelChangeDirection.UPGRADE,
            footerLevel = targetLevel,
        )
    }
}

/**
 * Keep card. Here targetLevel is the current level, and requiredHp is the amount needed to remain
 * at it.
 */
@Composable
private fun KeepSubCard(
    targetLevel: Int,
    requiredHp: Int,
    modifier: Modifier = Modifier,
) {
    SubCardFrame(
        title = stringResource(R.string.deposit_lvl_keep),
        modifier = modifier,
    ) {
        HpRequirementContent(
            requiredHp = requiredHp,
            footerText = stringResource(R.string.deposit_lvl_detail_text_12),
            footerLabel = LevelChangeDirection.KEEP,
            footerLevel = targetLevel,
        )
    }
}

/**
 * Shared body for the UP and KEEP cards: a caption, then the formatted HP amount, then the footer.
 * Only the footer text, direction and level differ between the two callers.
 */
@Composable
private fun HpRequirementContent(
    requiredHp: Int,
    footerText: String,
    footerLabel: LevelChangeDirection,
    footerLevel: Int,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.deposit_lvl_detail_text_09),
            modifier = Modifier.fillMaxWidth(),
            style = SdkTypography.body1.withFullLineHeight(),
            color = SdkColor.fontTertiary,
            textAlign = TextAlign.Start,
        )
        // The Box is fixed at 28dp + 16dp = 44dp and centres its child. This gives the value the
        // same vertical slot in every card that uses this body.
        Box(
            modifier = Modifier.height(28.dp + 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            BigValueDisplay(
                value = String.format("%,d", requiredHp),
                unit = stringResource(R.string.deposit_lvl_detail_text_10),
                valueColor = SdkColor.accentDefault,
                iconRes = R.drawable.img_pts_hpower,
            )
        }
        FooterRow(
            text = footerText,
            direction = footerLabel,
            level = footerLevel,
        )
    }
}

/**
 * Downgrade card. It shows a fixed message instead of an HP amount, and the footer names
 * targetLevel with the DOWNGRADE direction.
 */
@Composable
private fun DowngradeSubCard(
    targetLevel: Int,
    modifier: Modifier = Modifier,
) {
    SubCardFrame(
        title = stringResource(R.string.deposit_lvl_down),
        modifier = modifier,
    ) {
        // The outer weight(1f) takes the frame's height below the title. The inner Box's
        // weight(1f) then takes whatever that leaves above the footer. The message is therefore
        // centred in the free space, and the footer sits at the bottom of cards stretched by
        // fillMaxHeight or by the 162dp portrait height.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.deposit_lvl_detail_text_13),
                    modifier = Modifier.fillMaxWidth(),
                    style = SdkTypography.title2,
                    color = SdkColor.fontPrimary,
                    textAlign = TextAlign.Center,
                )
            }
            FooterRow(
                text = stringResource(R.string.deposit_lvl_detail_text_14),
                direction = LevelChangeDirection.DOWNGRADE,
                level = targetLevel,
            )
        }
    }
}

/**
 * 上限カード。上限レベル時に UP カードの代わりに表示する。
 */
@Composable
private fun MaxLevelSubCard(modifier: Modifier = Modifier) {
    // Shown instead of the UP card when the level is 11 or higher. Its body Text uses default
    // styling, not the SdkTypography styles used elsewhere in this card.
    SubCardFrame(
        title = stringResource(R.string.deposit_lvl_detail_text_16),
        modifier = modifier,
        content = { Text(stringResource(R.string.deposit_lvl_detail_text_17)) },
    )
}

/**
 * 下限カード。下限レベル時に KEEP / DOWN カードの代わりに表示する。
 */
@Composable
private fun MinLevelSubCard(modifier: Modifier = Modifier) {
    // Shown instead of KEEP and DOWN when the level is 1 or lower. In landscape it takes half the
    // row.
    SubCardFrame(
        title = stringResource(R.string.deposit_lvl_detail_text_18),
        modifier = modifier,
        content = { Text(stringResource(R.string.deposit_lvl_detail_text_19)) },
    )
}

/**
 * Footer line: caption text followed by a LevelChangeLabel for the direction and level.
 */
@Composable
private fun FooterRow(
    text: String,
    direction: LevelChangeDirection,
    level: Int,
) {
    // spacedBy(6dp, Alignment.End) packs the text and the label against the right edge, with 6dp
    // between them, whatever the row width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            style = SdkTypography.body1.withFullLineHeight(),
            color = SdkColor.fontTertiary,
        )
        LevelChangeLabel(
            direction = direction,
            level = level,
        )
    }
}

/**
 * Sub-card corner radius. It is applied through the clip in SubCardFrame.
 */
private val SUB_CARD_RADIUS = 10.dp
/**
 * Horizontal gap between sub-cards in the landscape row.
 */
private val SUB_CARDS_GAP = 10.dp
/**
 * Extra bottom padding passed to InfoCard by both entry points.
 */
private val CARD_BOTTOM_PADDING = 16.dp
/**
 * Vertical gap between the stacked portrait sub-cards.
 */
private val PORTRAIT_SUB_CARDS_GAP = 12.dp
/**
 * Fixed portrait height for the max, min and downgrade cards. The UP and KEEP cards are left at
 * their content height.
 */
private val PORTRAIT_TEXT_SUB_CARD_HEIGHT = 162.dp

/**
 * Landscape previews take levels 1, 6 and 11; each renders that level's branch.
 */
@Preview(name = "Lv01", showBackground = true, backgroundColor = 0xFF17141B)
@Composable
private fun PreviewMembershipLvRuleCardLv01() {
    HornySDKTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            MembershipLvRuleCard(selectedLevel = PartyCardInfo.LEVEL_1)
        }
    }
}

@Preview(name = "Lv06", showBackground = true, backgroundColor = 0xFF17141B)
@Composable
private fun PreviewMembershipLvRuleCardLv06() {
    HornySDKTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            MembershipLvRuleCard(selectedLevel = PartyCardInfo.LEVEL_6)
        }
    }
}

@Preview(name = "Lv11", showBackground = true, backgroundColor = 0xFF17141B)
@Composable
private fun PreviewMembershipLvRuleCardLv11() {
    HornySDKTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            MembershipLvRuleCard(selectedLevel = PartyCardInfo.LEVEL_11)
        }
    }
}

/**
 * Portrait previews reuse levels 1 and 11, so the same levels are shown through SubCardColumn.
 */
@Preview(name = "ランクアップ (Portrait)", showBackground = true, backgroundColor = 0xFF17141B)
@Composable
private fun PreviewPortraitMembershipLvRuleCard() {
    HornySDKTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            PortraitMembershipLvRuleCard(selectedLevel = PartyCardInfo.LEVEL_1)
        }
    }
}

/**
 * The same level as the Lv11 landscape preview, which lets the two orientations be compared for
 * that level.
 */
@Preview(name = "ランクアップ (Portrait / 上限カード)", showBackground = true, backgroundColor = 0xFF17141B)
@Composable
private fun PreviewPortraitMembershipLvRuleCardLv11() {
    HornySDKTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            PortraitMembershipLvRuleCard(selectedLevel = PartyCardInfo.LEVEL_11)
        }
    }
}
