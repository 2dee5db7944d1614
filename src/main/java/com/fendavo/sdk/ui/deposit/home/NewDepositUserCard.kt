/*
 * Draws a fixed-size deposit party card whose look depends on the PartyCardStatus in a
 * CardPartyUiState. NewDepositUserCard sorts the four statuses into two groups. PURCHASED and
 * SUBSCRIBED form the active look, and EXPIRED and NEVER form the locked look. Each group picks
 * its own background image, gradient overlay and badge, the badge coming through TopLabelSection
 * and PartyCardBadge. The other state fields and both click callbacks go unchanged to InfoSection
 * and ButtonSection. The private preview functions render sample states for each status inside
 * HornySDKTheme.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.presentation.deposit.home.CardPartyUiState
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkGradient
import com.fendavo.sdk.ui.theme.SdkTypography

/**
 * The callbacks are never invoked here; they only go on to ButtonSection, so a caller that omits
 * them gets clicks that do nothing.
 */
@Composable
fun NewDepositUserCard(
    uiState: CardPartyUiState,
    onPrimaryClick: () -> Unit = {},
    onMoreClick: () -> Unit = {},
) {
    // 取得背景圖片
    val bgCardPartyActive = when (uiState.type) {
        // This when is an expression with no else branch, so it must cover every status. Adding a
        // PartyCardStatus value fails compilation here, in the gradient mapping and in
        // PartyCardBadge. Keep the same active and locked grouping in all three places.
        PartyCardStatus.PURCHASED, PartyCardStatus.SUBSCRIBED -> R.drawable.bg_card_party_active
        PartyCardStatus.EXPIRED, PartyCardStatus.NEVER -> R.drawable.bg_card_party_locked
    }

    // 取得背景漸層
    val partyCardActiveGradient = when (uiState.type) {
        // This uses the same split as the background image, so the image and the gradient over it
        // always belong to the same group.
        PartyCardStatus.PURCHASED, PartyCardStatus.SUBSCRIBED -> SdkGradient.partyCardActiveGradient
        PartyCardStatus.EXPIRED, PartyCardStatus.NEVER -> SdkGradient.partyCardLockedGradient
    }

    // One value serves as the corner radius, the content padding and the gap between info and
    // buttons. For example, 12dp of padding on each side of the 250dp card leaves 226dp of content
    // width.
    val radius = 12.dp
    // Size is set before clip, so the rounded clip covers the whole 250 by 268dp area. Without it
    // the cropped image and the gradient would show square corners.
    val cardModifier = Modifier
        .width(250.dp)
        .height(268.dp)
        .clip(RoundedCornerShape(radius))
    // Box children draw in the order they are declared: the image, then the gradient over it, then
    // the content on top. Moving the gradient after the Column would dim or hide the text.
    Box(
        modifier = cardModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // 1. 背景圖片
        Image(
            painter = painterResource(bgCardPartyActive),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // 2. 漸層疊加
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(partyCardActiveGradient)
        )

        // 3. 內容
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(radius),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // The outer column uses SpaceBetween, so the badge row stays at the top and the info
            // and button group sits at the bottom. All spare height goes between them.
            TopLabelSection(uiState.type)
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(radius),
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                InfoSection(uiState)
                // CardPartyUiState lets priceText and expiryDate be left out, as several previews
                // do, so ButtonSection must handle whichever of them is absent for the given type.
                ButtonSection(uiState.type, uiState.priceText, uiState.expiryDate, onPrimaryClick, onMoreClick)
            }
        }
    }
}

/**
 * The full-width row with End arrangement pushes the badge into the top-right corner of the padded
 * content area.
 */
@Composable
private fun TopLabelSection(type: PartyCardStatus) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        PartyCardBadge(type)
    }
}

/**
 * The level and title, or the party card title for NEVER, which has no level. Under it go the
 * reward figures the state carries: the feedback percentage, then the monthly H-Coin for a leveled
 * card, or the H-Coin amount and coupons for NEVER. The portrait flag only picks smaller text.
 */
@Composable
internal fun InfoSection(uiState: CardPartyUiState, isPortrait: Boolean = false) {
    val hc = stringResource(R.string.deposit_lvl_detail_text_05)
    val figures = if (uiState.type == PartyCardStatus.NEVER) {
        listOf("${uiState.feedbackPercentage}%", "%,d".format(uiState.hCoinAmount) + hc) +
            uiState.coupons.map { it.getShowText() }
    } else {
        listOf("${uiState.feedbackPercentage}%", "%,d".format(uiState.maxReceiveHCoin) + hc)
    }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = if (uiState.type == PartyCardStatus.NEVER) stringResource(R.string.deposit_partycard_title)
            else stringResource(R.string.deposit_lvl_detail_text_01, uiState.level) + " " + uiState.title,
            color = SdkColor.fontPrimary,
            style = if (isPortrait) SdkTypography.title2 else SdkTypography.title1
        )
        figures.forEach { Text(text = it, color = SdkColor.fontSecondary, style = SdkTypography.body2) }
    }
}

/**
 * The badge has the same active and locked split as the card. Each variant is a pill made from a
 * CircleShape background with 10dp horizontal and 4dp vertical padding.
 */
@Composable
fun PartyCardBadge(type: PartyCardStatus) {
    when (type) {
        // The active variant puts the success icon and the rewarded string on the accent color.
        PartyCardStatus.PURCHASED, PartyCardStatus.SUBSCRIBED -> {
            Row(
                modifier = Modifier
                    .background(SdkColor.accentDefault, CircleShape)
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tint makes the icon the same color as the text beside it.
                Icon(
                    painter = painterResource(R.drawable.icon_success),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = SdkColor.fontPrimary
                )
                Text(
                    text = stringResource(R.string.deposit_partycard_rewarded),
                    color = SdkColor.fontPrimary,
                    style = SdkTypography.body2
                )
            }
        }
        // The locked variant uses an Image instead of an Icon, so the lock drawable keeps its own
        // colors untinted on the neutral background.
        PartyCardStatus.EXPIRED, PartyCardStatus.NEVER -> {
            Row(
                modifier = Modifier
                    .background(SdkColor.neutral100, CircleShape)
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_cela_lock),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
                Text(
                    text = stringResource(R.string.deposit_partycard_off),
                    color = SdkColor.fontPrimary,
                    style = SdkTypography.body2
                )
            }
        }
    }
}

// --- Preview 範例 ---
@Preview(locale = "zh-rTW", name = "PartyCard Subscribed")
@Composable
private fun PreviewCardPartySubscribed() {
    // Each preview builds its state from a PartyCardInfo entry, so level, title and reward figures
    // match that entry.
    val info = PartyCardInfo.LEVEL_4
    // The theme wrapper lets the preview render under the app theme rather than bare defaults.
    HornySDKTheme {
        NewDepositUserCard(
            uiState = CardPartyUiState(
                type = PartyCardStatus.PURCHASED,
                level = info.level,
                title = stringResource(info.title),
                feedbackPercentage = info.feedbackPercentage,
                maxReceiveHCoin = info.maxReceiveHCoin,
                expiryDate = "2025/06/12"
            ),
        )
    }
}

/**
 * SUBSCRIBED with neither price nor expiry set shows how the active card handles both being left
 * out.
 */
@Preview(locale = "zh-rTW", name = "PartyCard Subscription")
@Composable
private fun PreviewCardPartySubscription() {
    val info = PartyCardInfo.LEVEL_4
    HornySDKTheme {
        NewDepositUserCard(
            uiState = CardPartyUiState(
                type = PartyCardStatus.SUBSCRIBED,
                level = info.level,
                title = stringResource(info.title),
                feedbackPercentage = info.feedbackPercentage,
                maxReceiveHCoin = info.maxReceiveHCoin,
            ),
        )
    }
}

/**
 * EXPIRED uses the locked look but still carries level data and a price, unlike the NEVER state.
 */
@Preview(locale = "zh-rTW", name = "PartyCard Lapsed")
@Composable
private fun PreviewCardPartyLapsed() {
    val info = PartyCardInfo.LEVEL_4
    HornySDKTheme {
        NewDepositUserCard(
            uiState = CardPartyUiState(
                type = PartyCardStatus.EXPIRED,
                level = info.level,
                title = stringResource(info.title),
                feedbackPercentage = info.feedbackPercentage,
                maxReceiveHCoin = info.maxReceiveHCoin,
                priceText = "TWD$ 300 / 月"
            ),
        )
    }
}

/**
 * The NEVER state has a different shape from the others: it has no level or title, and sets hCoin
 * amount, duration and coupons instead. It takes only its feedback percentage from LEVEL_1.
 */
@Preview(locale = "zh-rTW", name = "PartyCard Unsubscribed")
@Composable
private fun PreviewCardPartyUnsubscribed() {
    val info = PartyCardInfo.LEVEL_1
    HornySDKTheme {
        NewDepositUserCard(
            uiState = CardPartyUiState(
                type = PartyCardStatus.NEVER,
                feedbackPercentage = info.feedbackPercentage,
                hCoinAmount = 1050,
                durationDays = 30,
                coupons = listOf(CouponDetail(1, 2, 1, 5, 5)),
                priceText = "TWD$ 300 / 月",
            ),
        )
    }
}

/**
 * The active states shown side by side need about 548dp of width: two 250dp cards, one 16dp gap
 * and 16dp of padding on each side.
 */
@Preview
@Composable
private fun PreviewCardPartyAllVariants() {
    val info = PartyCardInfo.LEVEL_4
    HornySDKTheme {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            NewDepositUserCard(
                uiState = CardPartyUiState(
                    type = PartyCardStatus.PURCHASED,
                    level = info.level,
                    title = stringResource(info.title),
                    feedbackPercentage = info.feedbackPercentage,
                    maxReceiveHCoin = info.maxReceiveHCoin,
                ),
            )

            NewDepositUserCard(
                uiState = CardPartyUiState(
                    type = PartyCardStatus.SUBSCRIBED,
                    level = info.level,
                    title = stringResource(info.title),
                    feedbackPercentage = info.feedbackPercentage,
                    maxReceiveHCoin = info.maxReceiveHCoin,
                ),
            )
        }
    }
}

/**
 * The locked states shown together pair a leveled EXPIRED card with a NEVER card that has no
 * level, so both locked layouts can be compared at once.
 */
@Preview
@Composable
private fun PreviewCardPartyLockedVariants() {
    val info = PartyCardInfo.LEVEL_4
    val infoLv1 = PartyCardInfo.LEVEL_1
    HornySDKTheme {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            NewDepositUserCard(
                uiState = CardPartyUiState(
                    type = PartyCardStatus.EXPIRED,
                    level = info.level,
                    title = stringResource(info.title),
                    feedbackPercentage = info.feedbackPercentage,
                    maxReceiveHCoin = info.maxReceiveHCoin,
                    priceText = "TWD$ 300 / 月"
                ),
            )

            NewDepositUserCard(
                uiState = CardPartyUiState(
                    type = PartyCardStatus.NEVER,
                    feedbackPercentage = infoLv1.feedbackPercentage,
                    hCoinAmount = 1050,
                    durationDays = 30,
                    coupons = listOf(CouponDetail(1, 2, 1, 5, 5)),
                    priceText = "TWD$ 300 / 月",
                ),
            )
        }
    }
}
