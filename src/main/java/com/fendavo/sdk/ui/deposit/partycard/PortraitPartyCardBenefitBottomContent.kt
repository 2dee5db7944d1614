/*
 * Draws the portrait party-card benefit area as Compose UI: a reward banner and, below it, the
 * action buttons. PortraitRewardBanner resolves a RewardBannerMode once from the holding status
 * and the next-reward flag. That mode then picks the header text, decides whether the reward
 * values and coupons appear, and decides whether a dark mask covers the banner.
 * PortraitBenefitBottomButtons holds no state and sends every tap to the caller as a
 * PartyCardMemberBenefitAction. The private previews render the three banner cases and the buttons
 * with fixed fixture data.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.presentation.deposit.RewardBannerMode
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardMemberBenefitAction
import com.fendavo.sdk.ui.deposit.component.DarkMaskOverlay
import com.fendavo.sdk.ui.deposit.component.DepositSecondaryButton
import com.fendavo.sdk.ui.deposit.component.RewardValueDisplay
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkGradient
import com.fendavo.sdk.ui.theme.SdkTypography

import java.text.NumberFormat
import java.util.Locale

/**
 * Minimum banner height, so the banner keeps at least this height even when only the header row is
 * shown.
 */
private val RewardBannerImageHeight: Dp = 72f.dp
/**
 * Minimum height of each text row (header, reward row, each coupon), so rows keep a steady height
 * with short text.
 */
private val RewardTextLabelHeight: Dp = 22f.dp

// Reward banner: header text chosen by RewardBannerMode, optional reward row and coupons, mask per mode.
@Composable
fun PortraitRewardBanner(
    rewardHc: Int,
    rewardHp: Int,
    coupons: List<CouponDetail>,
    status: PartyCardStatus,
    hasNextReward: Boolean,
    nextTime: Long,
    numberFormat: NumberFormat,
    modifier: Modifier = Modifier,
) {
    // Resolved once per composition, and the same mode drives the header, the reward-row
    // visibility and the mask below, so they always agree.
    val mode = RewardBannerMode.resolve(status.isHolding, hasNextReward)
    // A when expression must be exhaustive, so adding a RewardBannerMode value will not compile
    // until it gets a header branch here.
    val headerText = when (mode) {
        RewardBannerMode.EXPIRED -> stringResource(R.string.deposit_benefit_plan_overdue_text)
        RewardBannerMode.HAS_NEXT ->
            stringResource(R.string.deposit_benefit_next) + " " + PartyCardInfo.getNextRewardDateText(nextTime)
        RewardBannerMode.LAST_PERIOD -> stringResource(R.string.deposit_benefit_next_overdue)
    }

    // clip comes before background so the section colour follows the rounded corners, and heightIn
    // only sets a floor, so coupons can grow the banner past 72dp.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = RewardBannerImageHeight)
            .clip(RoundedCornerShape(SdkDimen.radiusSection))
            .background(SdkColor.backgroundPageSection),
    ) {
        // matchParentSize sizes this layer after the other children are measured, so the
        // decorations never change the banner's size.
        Box(modifier = Modifier.matchParentSize()) {
            // Decorative corner images at 30% alpha with a null contentDescription, so
            // accessibility services skip them.
            Image(
                painter = painterResource(R.drawable.bg_rewardbanner_deco_left),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .size(
                        106f.dp,
                        58f.dp,
                    ).alpha(0.3f),
                contentScale = ContentScale.Fit,
            )
            Image(
                painter = painterResource(R.drawable.bg_rewardbanner_deco_right),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(
                        91f.dp,
                        50f.dp,
                    ).alpha(0.3f),
                contentScale = ContentScale.Fit,
            )
        }

        // Centred in the banner with 4dp between the header, the reward row and each coupon.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = SdkDimen.spacingSm)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(4f.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = RewardTextLabelHeight),
                contentAlignment = Alignment.Center,
            ) {
                // The title style is copied with a 45% black shadow of blur 2, so only this header
                // gets the shadow.
                Text(
                    text = headerText,
                    modifier = Modifier.fillMaxWidth(),
                    color = SdkColor.fontPrimary,
                    textAlign = TextAlign.Center,
                    style = SdkTypography.title3.copy(
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.45f),
                            blurRadius = 2f,
                        ),
                    ),
                )
            }
            // Both the reward row and the coupon list sit inside this check, so coupons are hidden
            // whenever the reward row is hidden.
            if (mode.showRewardRow) {
                Row(
                    modifier = Modifier.heightIn(min = RewardTextLabelHeight),
                    horizontalArrangement = Arrangement.spacedBy(8f.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The count is formatted by the caller's NumberFormat; with the preview's
                    // Taiwan number instance, 250000 becomes "250,000".
                    RewardValueDisplay(
                        R.drawable.img_pts_hcoin,
                        numberFormat.format(rewardHc),
                        stringResource(R.string.deposit_benefit_next_reward_01_a),
                        SdkColor.tertiaryDefault,
                    )
                    // Connecting text placed between the two reward values in the same row.
                    Text(
                        text = stringResource(R.string.deposit_benefit_next_reward_01_b),
                        color = SdkColor.fontPrimary,
                        style = SdkTypography.title3,
                    )
                    RewardValueDisplay(
                        R.drawable.img_pts_hpower,
                        numberFormat.format(rewardHp),
                        stringResource(R.string.deposit_benefit_next_reward_02_a),
                        SdkColor.accentDefault,
                    )
                }
                // One minimum-height box per coupon in list order; an empty list adds no rows.
                coupons.forEach { cp ->
                    Box(
                        modifier = Modifier.heightIn(min = RewardTextLabelHeight),
                        contentAlignment = Alignment.Center,
                    ) {
                        CouponItem(cp)
                    }
                }
            }
        }

        // Declared last in the Box, so it draws above the decoration and the content whenever it
        // is shown.
        DarkMaskOverlay(mode.showMask)
    }
}

/**
 * Lays out two rows: the reward-list and FAQ buttons, then the store banner with its arrow.
 * isHolding only chooses the store text; every tap goes through onAction.
 */
@Composable
fun PortraitBenefitBottomButtons(
    isHolding: Boolean,
    onAction: (PartyCardMemberBenefitAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
    ) {
        // Both buttons have weight 1f, so they split the row width equally after the 10dp gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10f.dp),
        ) {
            // Passed positionally as the label, the click lambda and the modifier, followed by
            // named size and style arguments.
            DepositSecondaryButton(
                stringResource(R.string.deposit_benefit_btn_reward),
                { onAction(PartyCardMemberBenefitAction.OnClickRewardsList) },
                Modifier
                    .weight(1f)
                    .height(34f.dp),
                verticalPadding = 6f.dp,
                horizontalPadding = 24f.dp,
                textStyle = SdkTypography.title3,
            )
            DepositSecondaryButton(
                stringResource(R.string.deposit_benefit_btn_faq),
                { onAction(PartyCardMemberBenefitAction.OnClickFAQs) },
                Modifier
                    .weight(1f)
                    .height(34f.dp),
                verticalPadding = 6f.dp,
                horizontalPadding = 24f.dp,
                textStyle = SdkTypography.title3,
            )
        }

        // Store banner and arrow button both open the store
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight 1f takes whatever width the 34dp arrow leaves. With the row at
            // IntrinsicSize.Min, fillMaxHeight makes both boxes as tall as the taller child,
            // usually this two-line text. clickable sits after clip and before padding, so the
            // ripple is rounded and the padded area also responds.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(SdkDimen.radiusSection))
                    .background(SdkGradient.bannerStoreGradient)
                    .clickable { onAction(PartyCardMemberBenefitAction.OnClickGoToStore) }
                    .padding(
                        horizontal = 20f.dp,
                        vertical = 6f.dp,
                    ),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Centres glyphs within the line height without trimming the first or last line,
                // so one or two lines sit evenly inside the 6dp vertical padding.
                val centeredTextStyle = SdkTypography.title3.copy(
                    lineHeightStyle = LineHeightStyle(
                        LineHeightStyle.Alignment.Center,
                        LineHeightStyle.Trim.None,
                    ),
                )
                // Long translations are cut at two lines with an ellipsis, which caps how tall
                // this banner can make the row.
                Text(
                    text = stringResource(
                        if (isHolding) {
                            R.string.deposit_benefit_btn_store
                        } else {
                            R.string.deposit_benefit_btn_store_overdue
                        },
                    ),
                    color = SdkColor.fontPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = centeredTextStyle,
                )
            }
            // offset moves only the drawing 1dp left over the banner's edge, without changing the
            // row's measured width. CircleShape rounds by half the smaller side, so a row taller
            // than 34dp makes this a vertical capsule instead of a circle.
            Box(
                modifier = Modifier
                    .offset(x = (-1f).dp)
                    .width(34f.dp)
                    .fillMaxHeight()
                    .clip(CircleShape)
                    .background(SdkColor.primaryDefault)
                    .clickable { onAction(PartyCardMemberBenefitAction.OnClickGoToStore) },
                contentAlignment = Alignment.Center,
            ) {
                // Icon has a null contentDescription; the surrounding box carries the click.
                Icon(
                    painter = painterResource(R.drawable.icon_arrow_link),
                    contentDescription = null,
                    modifier = Modifier.size(18f.dp),
                    tint = SdkColor.fontPrimary,
                )
            }
        }
    }
}

/**
 * With holding status and a next reward, this shows the dated header and the full reward row.
 */
@Preview
@Composable
private fun PreviewPortraitRewardBannerHasNext() {
    HornySDKTheme {
        PortraitRewardBanner(
            rewardHc = 250000,
            rewardHp = 250000,
            coupons = previewCoupons,
            status = PartyCardStatus.PURCHASED,
            hasNextReward = true,
            nextTime = 1775023488609,
            numberFormat = previewNumberFormat,
            modifier = Modifier.padding(16f.dp),
        )
    }
}

/**
 * hasNextReward is false while still holding; nextTime is 0L because only the dated header reads
 * it.
 */
@Preview
@Composable
private fun PreviewPortraitRewardBannerLastPeriod() {
    HornySDKTheme {
        PortraitRewardBanner(
            rewardHc = 250000,
            rewardHp = 250000,
            coupons = previewCoupons,
            status = PartyCardStatus.PURCHASED,
            hasNextReward = false,
            nextTime = 0L,
            numberFormat = previewNumberFormat,
            modifier = Modifier.padding(16f.dp),
        )
    }
}

/**
 * Not holding but with a next reward set, so the preview shows how the holding status alone
 * affects the resolved mode.
 */
@Preview
@Composable
private fun PreviewPortraitRewardBannerExpired() {
    HornySDKTheme {
        PortraitRewardBanner(
            rewardHc = 250000,
            rewardHp = 250000,
            coupons = previewCoupons,
            status = PartyCardStatus.EXPIRED,
            hasNextReward = true,
            nextTime = 1775023488609,
            numberFormat = previewNumberFormat,
            modifier = Modifier.padding(16f.dp),
        )
    }
}

/**
 * Buttons preview with a no-op onAction and the holding-status store text.
 */
@Preview
@Composable
private fun PreviewPortraitBenefitBottomButtons() {
    HornySDKTheme {
        PortraitBenefitBottomButtons(
            isHolding = true,
            onAction = {},
            modifier = Modifier.padding(16f.dp),
        )
    }
}

/**
 * One coupon row of the reward banner: the coupon's own show text in the banner's title style.
 */
@Composable
internal fun CouponItem(coupon: CouponDetail) {
    Text(
        text = coupon.getShowText(),
        color = SdkColor.fontPrimary,
        style = SdkTypography.title3,
    )
}

// ==========================================
// Preview Fixtures
// ==========================================

private val previewNumberFormat = NumberFormat.getNumberInstance(Locale.TAIWAN)

/**
 * Two coupon fixtures with different field values, so the banner preview renders more than one
 * coupon row.
 */
private val previewCoupons = listOf(
    CouponDetail(
        id = 1,
        type = 2,
        coin_type = 1,
        coin_count = 5,
        count = 5,
    ),
    CouponDetail(
        id = 2,
        type = 2,
        coin_type = 1,
        coin_count = 3,
        count = 1,
    ),
)
