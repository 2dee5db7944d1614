/*
 * Renders the portrait party-card benefit page from one PartyCardMemberBenefitViewState: a fixed
 * background image under a vertically scrolling column of header, benefit cards with reward
 * banner, and bottom buttons. State flows down as plain fields split among the child composables.
 * Every child that raises actions reports them through the single onAction callback. Two previews
 * render a subscribed and an expired sample state.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardMemberBenefitAction
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardMemberBenefitViewState
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import java.text.NumberFormat
import java.util.Locale

/**
 * Horizontal and vertical insets of the scrolling content; the vertical one applies at the top
 * and, with the extra padding added, at the bottom.
 */
private val BenefitContentMarginHorizontal = 20.dp
private val BenefitContentMarginVertical = 32.dp
/**
 * Space between the three top-level sections of the column, not between the cards inside the inner
 * group.
 */
private val BenefitSlotGap = 20.dp
/**
 * Added to the vertical margin, giving 32 + 32 = 64dp below the bottom buttons.
 */
private val BenefitContentExtraBottomPadding = 32.dp

@Composable
internal fun PortraitPartyCardMemberBenefitView(
    state: PartyCardMemberBenefitViewState,
    onAction: (PartyCardMemberBenefitAction) -> Unit = {},
) {
    // Built once and kept across recompositions, so it uses the default locale seen at first
    // composition; the info cards and the reward banner share it.
    val numberFormat = remember { NumberFormat.getNumberInstance(Locale.getDefault()) }
    // A non-positive reward time falls back to the level's next time
    val nextRewardTimeMillis = state.nextRewardTime.takeIf { it > 0 } ?: state.levelInfo.nextTime
    // Box children stack in declaration order, so the image is painted first and the column sits
    // over it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SdkColor.backgroundPageMain),
    ) {
        // Lies outside the scrolling column, so it stays pinned while content scrolls; FillWidth
        // fits the width and lets the height follow the aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.bg_page_benefits),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        // verticalScroll comes before padding, so the padding is part of the scrolled content and
        // moves with it instead of staying fixed at the viewport edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = BenefitContentMarginHorizontal,
                    top = BenefitContentMarginVertical,
                    end = BenefitContentMarginHorizontal,
                    bottom = BenefitContentExtraBottomPadding + BenefitContentMarginVertical,
                ),
            verticalArrangement = Arrangement.spacedBy(BenefitSlotGap),
            horizontalAlignment = Alignment.Start,
        ) {
            PortraitMemberBenefitTopContent(
                levelInfo = state.levelInfo,
                email = state.email,
                avatarImageUrl = state.avatarImageUrl,
                avatarFrameUrl = state.avatarFrameUrl,
                status = state.status,
                onAction = onAction,
            )
            // Groups the info cards and reward banner so they are spaced by SdkDimen.gapCard
            // instead of BenefitSlotGap.
            Column(
                verticalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
                horizontalAlignment = Alignment.Start,
            ) {
                PortraitBenefitInfoCards(
                    levelInfo = state.levelInfo,
                    status = state.status,
                    priceAmount = state.priceAmount,
                    numberFormat = numberFormat,
                    onAction = onAction,
                )
                // Display only: it gets no onAction, so the banner raises no actions.
                PortraitRewardBanner(
                    rewardHc = state.rewardHc,
                    rewardHp = state.rewardHp,
                    coupons = state.coupons,
                    status = state.status,
                    hasNextReward = state.hasNextReward,
                    nextTime = nextRewardTimeMillis,
                    numberFormat = numberFormat,
                )
            }
            // Receives just the boolean from status.isHolding, so the buttons cannot tell other
            // status values apart.
            PortraitBenefitBottomButtons(
                isHolding = state.status.isHolding,
                onAction = onAction,
            )
        }
    }
}

@Preview(showBackground = true, widthDp = 360, heightDp = 1200, name = "Portrait Subscribed")
@Composable
private fun PreviewPortraitPartyCardMemberBenefitView() {
    HornySDKTheme {
        PortraitPartyCardMemberBenefitView(state = previewSubscribedState)
    }
}

/**
 * Copies the sample with EXPIRED status and zero nextRewardTime, which takes the fallback to
 * levelInfo.nextTime.
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 1200, name = "Portrait Expired")
@Composable
private fun PreviewPortraitPartyCardMemberBenefitViewExpired() {
    HornySDKTheme {
        PortraitPartyCardMemberBenefitView(
            state = previewSubscribedState.copy(
                status = PartyCardStatus.EXPIRED,
                nextRewardTime = 0L,
            ),
        )
    }
}

/**
 * Sample state shared by both previews; the expired preview overrides only status and
 * nextRewardTime.
 */
private val previewSubscribedState = PartyCardMemberBenefitViewState(
    levelInfo = LevelInfo(
        level = PartyCardInfo.LEVEL_10,
        nowHp = 13000,
        nextHp = 15000,
        safeHp = 4500,
        endTime = 1735689600,
        stopTime = 0,
        nextTime = 1738368000,
    ),
    avatarImageUrl = "",
    avatarFrameUrl = "",
    email = "test@example.com",
    rewardHc = 1050,
    rewardHp = 30,
    coupons = listOf(
        CouponDetail(1, 2, 1, 5, 5),
        CouponDetail(2, 2, 1, 3, 1),
    ),
    nextRewardTime = 1760918400L,
    hasNextReward = true,
    status = PartyCardStatus.SUBSCRIBED,
    priceAmount = "300",
)
