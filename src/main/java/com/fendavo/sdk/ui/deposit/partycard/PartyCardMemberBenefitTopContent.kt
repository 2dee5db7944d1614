/*
 * Renders the member header and the level-progress panel of the party-card benefit screen from a
 * LevelInfo. MemberCardSection shows the avatar, level badge, email and a level-overview chip, and
 * reports chip taps through onAction. ProgressSection builds the progress panel from three HP
 * values: nowHp (current), safeHp (needed to keep the level) and nextHp (needed to level up).
 * HpProgressBar, LevelStatsColumn and StatRow each draw one part of that panel. The isHolding flag
 * runs through all of these, switching between the active colours and muted ones.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardMemberBenefitAction
import com.fendavo.sdk.ui.deposit.component.DepositChipButton
import com.fendavo.sdk.ui.theme.GlobalAppColors
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography
import java.text.NumberFormat
import java.util.Locale

/**
 * Stateless: the only output is OnClickLevelOverview sent through onAction, so the caller owns any
 * navigation or state change.
 */
@Composable
internal fun MemberCardSection(
    levelInfo: LevelInfo,
    email: String,
    avatarImageUrl: String,
    avatarFrameUrl: String,
    onAction: (PartyCardMemberBenefitAction) -> Unit
) {
    // The fixed 92dp height matches AvatarWithFrame's default frameSize, so the avatar fills the
    // row's height; the text column takes whatever width is left after the avatar and the 16dp
    // gap.
    Row(
        modifier = Modifier.size(width = 310.dp, height = 92.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        AvatarWithFrame(avatarImageUrl, avatarFrameUrl)
        // SpaceBetween pins the level and email block to the top and the chip to the bottom of the
        // 92dp height, after 4dp of vertical padding on each side.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(vertical = 4.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier =  Modifier.padding(start = 2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                Row(verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // An imageRes of -1 marks a level with no badge; the Image is skipped and the
                    // row starts directly with the level text.
                    if (levelInfo.level.imageRes != -1) {
                        Image(
                            painter = painterResource(levelInfo.level.imageRes),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                    // Joins the literal "LV.", the numeric level, two spaces and the resolved
                    // title string resource.
                    Text(
                        text = "LV.${levelInfo.level.level}  ${stringResource(levelInfo.level.title)}",
                        color = SdkColor.fontPrimary,
                        style = SdkTypography.title3
                    )
                }
                // Single line with an ellipsis, so a long address never pushes the chip out of the
                // fixed-height card.
                Text(
                    text = email,
                    color = SdkColor.fontTertiary,
                    style = SdkTypography.body1,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            DepositChipButton(
                text = stringResource(R.string.deposit_benefit_lvl_btn),
                onClick = { onAction(PartyCardMemberBenefitAction.OnClickLevelOverview) },
            )
        }
    }
}

/**
 * The Box stacks its children in order: first the circular avatar at avatarSize, then the frame on
 * top at the full frameSize. With the defaults, 92dp minus 70dp leaves 11dp on each side for the
 * frame ring. An empty avatar URL falls back to a bundled drawable, and an empty frame URL draws
 * no frame.
 */
@Composable
internal fun AvatarWithFrame(avatarImageUrl: String, avatarFrameUrl: String, frameSize: Dp = 92.dp, avatarSize: Dp = 70.dp) {
    Box(
        modifier = Modifier.size(frameSize),
        contentAlignment = Alignment.Center
    ) {
        if (avatarImageUrl.isNotEmpty()) {
            AsyncImage(
                model = avatarImageUrl,
                contentDescription = null,
                modifier = Modifier.size(avatarSize).clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(R.drawable.img_user_avatar_labi_01),
                contentDescription = null,
                modifier = Modifier
                    .size(avatarSize)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }
        if (avatarFrameUrl.isNotEmpty()) {
            AsyncImage(
                model = avatarFrameUrl,
                contentDescription = null,
                modifier = Modifier.size(frameSize),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Lays out a title row, the HP bar and a row holding the note text with the stats beside it. When
 * isHolding is false, labels, icon alpha and bar colours all switch to muted values.
 */
@Composable
internal fun ProgressSection(
    modifier: Modifier = Modifier,
    levelInfo: LevelInfo,
    isHolding: Boolean = true,
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.padding(horizontal = 2.dp).padding(bottom = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // keepText is resolved first because it is both removed from the title and shown on
            // its own, next to the icon, in accent colour.
            val keepText = stringResource(R.string.deposit_benefit_exp_title_a)
            // If keepText does not occur in the full title, replace leaves the title unchanged and
            // only trim applies.
            val titleText = stringResource(R.string.deposit_benefit_exp_title)
                .replace(keepText, "").trim()
            Text(
                text = titleText,
                color = if (isHolding) SdkColor.fontPrimary else SdkColor.fontSecondary,
                style = SdkTypography.title3
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.img_pts_hpower),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .alpha(if (isHolding) 1f else 0.6f),
                )
                Text(
                    text = keepText,
                    color = if (isHolding) SdkColor.accentDefault else SdkColor.accentDark,
                    style = SdkTypography.title3,
                )
            }
        }
        // The arguments are positional, so the order must stay nowHp, safeHp, nextHp to match
        // HpProgressBar's parameters.
        HpProgressBar(levelInfo.nowHp, levelInfo.safeHp, levelInfo.nextHp, isHolding)
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 2.dp).padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The note is chosen by comparing current HP with keep HP. Example: with safeHp 5000
            // and nowHp 3200, the else branch runs and needPts is 1800, formatted for the locale
            // (1,800 in an English locale). In that branch needPts is always positive.
            val desc = if (levelInfo.nowHp >= levelInfo.safeHp) {
                stringResource(
                    R.string.deposit_benefit_exp_note_02,
                    levelInfo.level.level.toString(),
                )
            } else {
                val needPts = NumberFormat.getNumberInstance(Locale.getDefault())
                    .format(levelInfo.safeHp - levelInfo.nowHp)
                // Note 01 takes the settlement date text, the missing points and the level number,
                // in that argument order.
                stringResource(
                    R.string.deposit_benefit_exp_note_01,
                    PartyCardInfo.getNextSettlementDateText(),
                    needPts,
                    levelInfo.level.level.toString()
                )
            }
            Text(
                text = desc,
                modifier = Modifier.weight(1f),
                color = SdkColor.fontTertiary,
                style = SdkTypography.body2,
            )
            LevelStatsColumn(levelInfo, isHolding)
        }
    }
}

/**
 * Draws a 22dp-tall strip with a 12dp track, a fill bar, an optional keep label at the safe mark
 * and an up label at the right end.
 */
@Composable
private fun HpProgressBar(
    nowHp: Int,
    safeHp: Int,
    nextHp: Int,
    isHolding: Boolean = true
) {
    // The scale's end is the larger of nowHp and nextHp, so HP above the next threshold still
    // fits. Example: now 300, safe 500, next 1000 gives maxHp 1000, safeFraction 0.5 and
    // nowFraction 0.3. Now 1200 gives maxHp 1200, nowFraction 1 and safeFraction about 0.417.
    val maxHp = maxOf(nowHp, nextHp).toFloat()
    // Dividing an Int by the Float gives a float fraction, not integer division. The maxHp check
    // returns 0 instead of dividing when both HP values are zero or negative.
    val safeFraction = if (maxHp > 0f) (safeHp / maxHp).coerceIn(0f, 1f) else 0f
    val nowFraction = if (maxHp > 0f) (nowHp / maxHp).coerceIn(0f, 1f) else 0f

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(22.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(12.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(SdkColor.neutral50)
        )

        // When not holding, the bar is drawn full width in one flat colour instead of showing
        // progress.
        val progressToShow = if (isHolding) nowFraction else 1f
        // Keyed on isHolding, so the brush is rebuilt only when that flag changes. The gradient's
        // colour stops are spread across the fill box's own width.
        val progressBrush = remember(isHolding) {
            if (isHolding) {
                Brush.horizontalGradient(
                    colorStops = *arrayOf(
                        0.2f to SdkColor.primaryDark,
                        0.9f to SdkColor.tertiaryDefault
                    )
                )
            } else {
                // isHolding=false 時以灰色單色填滿整條
                SolidColor(GlobalAppColors.slate800)
            }
        }

        // Any nonzero progress is widened to at least 12dp, the track height, so a tiny value
        // still shows as a small rounded piece. Example: on a 300dp bar, 0.02 would be 6dp and
        // becomes 12dp.
        val progressWidth = if (progressToShow > 0f) {
            (maxWidth * progressToShow).coerceAtLeast(12.dp)
        } else {
            0.dp
        }

        Box(
            modifier = Modifier
                .width(progressWidth)
                .height(12.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(progressBrush)
        )

        val safeLabelBg = if (isHolding) SdkColor.primaryDefault else SdkColor.primaryDisabled
        // Inside a box sized to safeFraction of the width, CenterEnd puts the label's right edge
        // on the keep mark. A zero fraction skips the label entirely.
        if (safeFraction > 0f) {
            Box(
                modifier = Modifier.fillMaxWidth(safeFraction),
                contentAlignment = Alignment.CenterEnd
            ) {
                ProgressLabel(
                    text = stringResource(R.string.deposit_benefit_exp_bar_keep),
                    backgroundColor = safeLabelBg
                )
            }
        }

        val nextLabelBg = if (isHolding) SdkColor.accentDefault else SdkColor.primaryDisabled
        // The up label always sits at the far right, since the right end of the scale is the next
        // threshold or current HP, whichever is higher.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            ProgressLabel(
                text = stringResource(R.string.deposit_benefit_exp_bar_up),
                backgroundColor = nextLabelBg
            )
        }
    }
}

@Composable
private fun ProgressLabel(
    text: String,
    backgroundColor: Color
) {
    // The modifier order matters: clipping before background gives a rounded fill, and padding
    // after background puts the space inside the pill.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(SdkDimen.radiusCircle))
            .background(backgroundColor)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            color = SdkColor.fontPrimary,
            style = SdkTypography.body2,
        )
    }
}

@Composable
private fun LevelStatsColumn(
    levelInfo: LevelInfo,
    isHolding: Boolean
) {
    // Created once and reused on every recomposition; it keeps whatever default locale was set at
    // first composition.
    val formatter = remember {
        NumberFormat.getNumberInstance(Locale.getDefault())
    }
    Column(
        horizontalAlignment = Alignment.End
    ) {
        // Both rows show nowHp as the current value; only the target and its colour differ, keep
        // versus level-up.
        StatRow(
            label = stringResource(R.string.deposit_lvl_keep),
            currentValue = formatter.format(levelInfo.nowHp),
            targetValue = formatter.format(levelInfo.safeHp),
            targetColor = SdkColor.primaryDark,
            isHolding = isHolding,
        )
        StatRow(
            label = stringResource(R.string.deposit_lvl_up),
            currentValue = formatter.format(levelInfo.nowHp),
            targetValue = formatter.format(levelInfo.nextHp),
            targetColor = SdkColor.accentDark,
            isHolding = isHolding,
        )
    }
}

/**
 * One label followed by "current / target".
 */
@Composable
private fun StatRow(
    label: String,
    currentValue: String,
    targetValue: String,
    targetColor: Color,
    isHolding: Boolean = true,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = if (isHolding) SdkColor.fontPrimary else SdkColor.fontSecondary,
            style = SdkTypography.body2,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 32dp minimum width with end alignment keeps short numbers right-aligned, so the
            // two stat rows line up around the slash.
            Text(
                text = currentValue,
                modifier = Modifier.widthIn(min = 32.dp),
                color = SdkColor.fontTertiary,
                style = SdkTypography.body2,
                textAlign = TextAlign.End
            )
            Text(
                text = "/",
                color = SdkColor.fontSecondary,
                style = SdkTypography.body2,
            )
            Text(
                text = targetValue,
                modifier = Modifier.widthIn(min = 32.dp),
                color = targetColor,
                style = SdkTypography.body2,
                textAlign = TextAlign.End
            )
        }
    }
}

// ─── Previews ────────────────────────────────────────────────────────────────

@Composable
private fun PreviewMemberCardSection() {
    HornySDKTheme {
        MemberCardSection(
            levelInfo = LevelInfo(level = PartyCardInfo.LEVEL_0),
            email = "member@mail.example",
            avatarImageUrl = "",
            avatarFrameUrl = "",
            onAction = {}
        )
    }
}

@Composable
private fun PreviewMemberCardSectionLongEmail() {
    HornySDKTheme {
        MemberCardSection(
            levelInfo = LevelInfo(level = PartyCardInfo.LEVEL_5, nowHp = 2_500, nextHp = 3_970, safeHp = 304),
            email = "someveryverylongemailaddress123456@gmail.com",
            avatarImageUrl = "",
            avatarFrameUrl = "",
            onAction = {}
        )
    }
}

@Composable
private fun PreviewProgressSectionHoldingAboveKeep() {
    HornySDKTheme {
        // A fixed 360dp box gives the progress panel a bounded width, so the bar's maxWidth and
        // label positions resolve in the preview.
        Box(modifier = Modifier.size(width = 360.dp, height = 200.dp)) {
            ProgressSection(
                levelInfo = LevelInfo(level = PartyCardInfo.LEVEL_3, nowHp = 800, nextHp = 1_170, safeHp = 120),
                isHolding = true,
            )
        }
    }
}

@Composable
private fun PreviewProgressSectionHoldingBelowKeep() {
    HornySDKTheme {
        Box(modifier = Modifier.size(width = 360.dp, height = 200.dp)) {
            ProgressSection(
                levelInfo = LevelInfo(level = PartyCardInfo.LEVEL_3, nowHp = 800, nextHp = 1_170, safeHp = 120).copy(nowHp = 5_000_000),
                isHolding = true,
            )
        }
    }
}

@Composable
private fun PreviewProgressSectionTinyProgress() {
    HornySDKTheme {
        Box(modifier = Modifier.size(width = 360.dp, height = 200.dp)) {
            ProgressSection(
                levelInfo = LevelInfo(level = PartyCardInfo.LEVEL_0),
                isHolding = true,
            )
        }
    }
}

@Composable
private fun PreviewProgressSectionExpired() {
    HornySDKTheme {
        Box(modifier = Modifier.size(width = 360.dp, height = 200.dp)) {
            ProgressSection(
                levelInfo = LevelInfo(level = PartyCardInfo.LEVEL_3, nowHp = 800, nextHp = 1_170, safeHp = 120),
                isHolding = true,
            )
        }
    }
}
