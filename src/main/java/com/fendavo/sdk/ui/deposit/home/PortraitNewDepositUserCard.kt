/*
 * Renders a portrait deposit card for one user's party-card state as Compose UI. The card draws no
 * background of its own. A caller picks the image through portraitPartyCardBackgroundRes and
 * layers the card over it, as PreviewBannerScaffold does. Inside, the info and button sections
 * stack toward the bottom, and a status badge is overlaid at the top-right. The previews build
 * sample CardPartyUiState values from PartyCardInfo presets to show each status.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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

/**
 * Both click callbacks default to no-ops, so the card can render with only a state. uiState.type
 * drives both the button section and the badge.
 */
@Composable
internal fun PortraitNewDepositUserCard(
    uiState: CardPartyUiState,
    modifier: Modifier = Modifier,
    onPrimaryClick: () -> Unit = {},
    onMoreClick: () -> Unit = {}
) {
    // The Box stacks its children in order, so the badge declared after the Column draws on top of
    // the content.
    Box(modifier = modifier.fillMaxWidth()) {
        // With a minimum height of 280dp and bottom arrangement, content shorter than that sits at
        // the bottom edge. Taller content grows the card instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 280.dp)
                .padding(start = 20.dp, end = 20.dp, top = 12.dp),
            verticalArrangement = Arrangement.Bottom
        ) {
            // The 100dp top padding keeps the info and buttons clear of the card's top area. Its
            // 12dp spacing separates the two sections.
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 100.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // 資訊區
                InfoSection(uiState = uiState, isPortrait = true)

                // 按鈕區
                ButtonSection(
                    type = uiState.type,
                    priceText = uiState.priceText,
                    expiryDate = uiState.expiryDate,
                    onPrimaryClick = onPrimaryClick,
                    onMoreClick = onMoreClick,
                    isPortrait = true
                )
            }
        }

        // 右上角狀態標籤
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 22.dp, end = 20.dp)
        ) {
            // TopEnd alignment with 22dp top and 20dp end padding anchors the badge in the corner,
            // whatever height the Column takes.
            PartyCardBadge(type = uiState.type)
        }
    }
}

// 方案卡背景資源
internal fun portraitPartyCardBackgroundRes(type: PartyCardStatus): Int {
    // The `when` is used as an expression with no else branch, so it must cover every
    // PartyCardStatus. Any new status needs a branch here before the code compiles.
    return when (type) {
        // PURCHASED and SUBSCRIBED both map to the active background.
        PartyCardStatus.PURCHASED, PartyCardStatus.SUBSCRIBED -> R.drawable.bg_card_party_active_portrait
        // EXPIRED and NEVER share the locked background.
        PartyCardStatus.EXPIRED, PartyCardStatus.NEVER -> R.drawable.bg_card_party_locked_portrait
    }
}

/**
 * This preview passes only status, feedback, hCoin amount, duration, one coupon and price, so every other field
 * keeps its CardPartyUiState default.
 */
@Preview(showBackground = true, name = "入黨階級卡片")
@Composable
private fun PreviewPortraitCardNever() {
    val cardInfo = PartyCardInfo.LEVEL_1
    PreviewBannerScaffold(
        state = CardPartyUiState(
            type = PartyCardStatus.NEVER,
            feedbackPercentage = cardInfo.feedbackPercentage,
            hCoinAmount = 1050,
            durationDays = 30,
            coupons = listOf(
                CouponDetail(1, 2, 1, 5, 5)
            ),
            priceText = "TWD$ 300 / \u6708",
        )
    )
}

/**
 * This preview is an expired card with a price but no expiry date.
 */
@Preview(showBackground = true, name = "到期方案卡片")
@Composable
private fun PreviewPortraitCardExpired() {
    val cardInfo = PartyCardInfo.LEVEL_4
    PreviewBannerScaffold(
        state = CardPartyUiState(
            type = PartyCardStatus.EXPIRED,
            level = cardInfo.level,
            title = stringResource(cardInfo.title),
            feedbackPercentage = cardInfo.feedbackPercentage,
            maxReceiveHCoin = cardInfo.maxReceiveHCoin,
            priceText = "TWD$ 300 / \u6708"
        )
    )
}

/**
 * This preview passes PURCHASED positionally as the first constructor argument and sets an expiry
 * date without a price.
 */
@Preview(showBackground = true, name = "訂閱方案卡片")
@Composable
private fun PreviewPortraitCardPurchased() {
    val cardInfo = PartyCardInfo.LEVEL_4
    PreviewBannerScaffold(
        state = CardPartyUiState(
            PartyCardStatus.PURCHASED,
            level = cardInfo.level,
            title = stringResource(cardInfo.title),
            feedbackPercentage = cardInfo.feedbackPercentage,
            maxReceiveHCoin = cardInfo.maxReceiveHCoin,
            expiryDate = "2025/06/12"
        )
    )
}

@Preview(showBackground = true, name = "入黨方案卡片")
@Composable
private fun PreviewPortraitCardSubscribed() {
    val cardInfo = PartyCardInfo.LEVEL_4
    PreviewBannerScaffold(
        state = CardPartyUiState(
            PartyCardStatus.SUBSCRIBED,
            level = cardInfo.level,
            title = stringResource(cardInfo.title),
            feedbackPercentage = cardInfo.feedbackPercentage,
            maxReceiveHCoin = cardInfo.maxReceiveHCoin
        )
    )
}

/**
 * This wraps a preview state in the theme and paints the status-matched background behind the
 * card, as a real host would.
 */
@Composable
private fun PreviewBannerScaffold(state: CardPartyUiState) {
    HornySDKTheme {
        Box {
            // 背景
            val backgroundRes = portraitPartyCardBackgroundRes(state.type)
            // The 330dp image is taller than the card's 280dp minimum, so the Box takes its size
            // from whichever child is taller. Crop scaling fills the width, and only the bottom
            // corners are rounded.
            Image(
                painter = painterResource(backgroundRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(330.dp)
                    .clip(RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp)),
                contentScale = ContentScale.Crop
            )
            // 參與者單人卡
            PortraitNewDepositUserCard(uiState = state)
        }
    }
}
