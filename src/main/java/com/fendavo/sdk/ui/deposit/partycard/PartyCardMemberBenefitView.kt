/*
 * Renders the party card member-benefit screen. The entry composable chooses a portrait or
 * landscape scaler, then lays out a scrolling column with a top section (member card and level
 * progress) and a bottom section (info cards, reward banner and buttons). All data flows down from
 * one view state. Every user interaction flows back up through the single onAction callback, which
 * is passed to each child that can emit actions. The bottom section shares one remembered
 * NumberFormat among its children and decides which next-reward time to show before passing it
 * down.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardMemberBenefitAction
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardMemberBenefitViewState
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.CanvasScaler
import com.fendavo.sdk.ui.until.PortraitCanvasScaler
import com.fendavo.sdk.ui.until.isPortrait
import java.text.NumberFormat
import java.util.Locale

@Composable
fun PartyCardMemberBenefitView(
    state: PartyCardMemberBenefitViewState,
    onAction: (PartyCardMemberBenefitAction) -> Unit = {}
) {
    // Portrait orientation routes to the portrait layout inside PortraitCanvasScaler, and any
    // other orientation uses LandingPartyCardMemberBenefitView inside CanvasScaler; both branches
    // receive the same state and callback, so actions behave the same in either orientation.
    if (isPortrait()) {
        PortraitCanvasScaler {
            PortraitPartyCardMemberBenefitView(state = state, onAction = onAction)
        }
    } else {
        CanvasScaler {
            LandingPartyCardMemberBenefitView(state = state, onAction = onAction)
        }
    }
}

@Composable
fun LandingPartyCardMemberBenefitView(
    state: PartyCardMemberBenefitViewState,
    onAction: (PartyCardMemberBenefitAction) -> Unit = {}
) {
    // Modifier order matters here: the vertical padding comes before verticalScroll, so it sits
    // outside the scrolling viewport and stays fixed. The horizontal padding comes after, so it
    // applies to the scrolled content itself.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = SdkDimen.layoutMarginVertical)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = SdkDimen.layoutMarginHorizontal),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // TopSection and BottomSection both read levelInfo and status from the same state, so a
        // single state update refreshes the header and the reward area together.
        TopSection(
            info = state.levelInfo,
            email = state.email,
            avatarImageUrl = state.avatarImageUrl,
            avatarFrameUrl = state.avatarFrameUrl,
            status = state.status,
            onAction = onAction
        )

        BottomSection(
            info = state.levelInfo,
            rewardHc = state.rewardHc,
            rewardHp = state.rewardHp,
            coupons = state.coupons,
            nextRewardTime = state.nextRewardTime,
            hasNextReward = state.hasNextReward,
            status = state.status,
            priceAmount = state.priceAmount,
            onAction = onAction
        )
    }
}

@Composable
private fun TopSection(
    info: LevelInfo,
    email: String,
    avatarImageUrl: String,
    avatarFrameUrl: String,
    status: PartyCardStatus,
    onAction: (PartyCardMemberBenefitAction) -> Unit
) {
    // The clip comes before the 4dp horizontal padding, so the rounded corners bound the whole
    // row, padding included; the two children are kept 30dp apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(SdkDimen.radiusSection))
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(30.dp),
        verticalAlignment = Alignment.Top
    ) {
        // MemberCardSection takes its natural width, and ProgressSection, weighted 1f, fills the
        // rest of the row; ProgressSection is told the card is purchased only when
        // status.isHolding is true.
        MemberCardSection(
            levelInfo = info,
            email = email,
            avatarImageUrl = avatarImageUrl,
            avatarFrameUrl = avatarFrameUrl,
            onAction = onAction
        )

        // 後半部
        ProgressSection(
            modifier = Modifier
                .weight(1f)
                .padding(top = 4.dp),
            levelInfo = info,
            isHolding = status.isHolding
        )
    }
}

@Composable
private fun BottomSection(
    info: LevelInfo,
    rewardHc: Int,
    rewardHp: Int,
    coupons: List<CouponDetail>,
    nextRewardTime: Long,
    hasNextReward: Boolean,
    status: PartyCardStatus,
    priceAmount: String?,
    onAction: (PartyCardMemberBenefitAction) -> Unit
) {
    // remember has no keys, so one NumberFormat built from the locale at first composition is
    // reused by InfoCardsRow and RewardBanner on every recomposition.
    val numberFormat = remember { NumberFormat.getNumberInstance(Locale.getDefault()) }
    // nextRewardTime 大於 0 時優先使用，否則使用等級資訊的下次時間
    val displayNextTime = if (nextRewardTime > 0) nextRewardTime else info.nextTime
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
        horizontalAlignment = Alignment.Start,
    ) {
        PortraitBenefitInfoCards(
            levelInfo = info,
            status = status,
            priceAmount = priceAmount.orEmpty(),
            numberFormat = numberFormat,
            onAction = onAction
        )
        // For example, nextRewardTime = 0 (as in every preview below) or any negative value fails
        // the > 0 test, so RewardBanner shows info.nextTime instead.
        PortraitRewardBanner(
            rewardHc = rewardHc,
            rewardHp = rewardHp,
            coupons = coupons,
            status = status,
            hasNextReward = hasNextReward,
            nextTime = displayNextTime,
            numberFormat = numberFormat
        )
        // The buttons row receives only the holding flag, which chooses the store text.
        PortraitBenefitBottomButtons(isHolding = status.isHolding, onAction = onAction)
    }
}

/**
 * Each preview sets only levelInfo, rewardHc, rewardHp and status and leaves the other state
 * fields at their defaults; this one shows a NEVER card at level 5 with 15000 experience
 * against 30000 needed for level 6.
 */
@Preview(showBackground = true, backgroundColor = 0xFFEEEEEE, widthDp = 720, heightDp = 405)
@Composable
private fun PreviewPartyCardMemberBenefitView() {
    HornySDKTheme {
        PartyCardMemberBenefitView(
            state = PartyCardMemberBenefitViewState(
                levelInfo = LevelInfo(level = PartyCardInfo.LEVEL_5, nowHp = 15000, nextHp = 30000, nextTime = 0L),
                rewardHc = 500, rewardHp = 200, status = PartyCardStatus.NEVER,
                email = "", avatarImageUrl = "", avatarFrameUrl = ""
            )
        )
    }
}

/**
 * This preview matches the first except for status PURCHASED, the status whose isHolding result
 * decides the isPurchased flag given to ProgressSection.
 */
@Preview(showBackground = true, backgroundColor = 0xFFEEEEEE, widthDp = 720, heightDp = 405, name = "已持有派對卡")
@Composable
private fun PreviewPartyCardMemberBenefitViewPurchased() {
    HornySDKTheme {
        PartyCardMemberBenefitView(
            state = PartyCardMemberBenefitViewState(
                levelInfo = LevelInfo(level = PartyCardInfo.LEVEL_5, nowHp = 15000, nextHp = 30000, nextTime = 0L),
                rewardHc = 500, rewardHp = 200, status = PartyCardStatus.PURCHASED,
                email = "", avatarImageUrl = "", avatarFrameUrl = ""
            )
        )
    }
}

/**
 * Setting nextLevel and nextNeedExperience to null models a member with no further level, to
 * exercise the progress display at the last level while the card is Active.
 */
@Preview(showBackground = true, backgroundColor = 0xFFEEEEEE, widthDp = 720, heightDp = 405, name = "最後一個等級")
@Composable
private fun PreviewPartyCardMemberBenefitViewLastPeriod() {
    HornySDKTheme {
        PartyCardMemberBenefitView(
            state = PartyCardMemberBenefitViewState(
                levelInfo = LevelInfo(level = PartyCardInfo.LEVEL_10, nowHp = 50000, nextHp = 0, nextTime = 0L),
                rewardHc = 1000, rewardHp = 500, status = PartyCardStatus.SUBSCRIBED,
                email = "", avatarImageUrl = "", avatarFrameUrl = ""
            )
        )
    }
}

/**
 * This preview uses an Expired status with zero HC and HP rewards, so the reward banner is shown
 * with nothing to grant.
 */
@Preview(showBackground = true, backgroundColor = 0xFFEEEEEE, widthDp = 720, heightDp = 405, name = "已過期")
@Composable
private fun PreviewPartyCardMemberBenefitViewExpired() {
    HornySDKTheme {
        PartyCardMemberBenefitView(
            state = PartyCardMemberBenefitViewState(
                levelInfo = LevelInfo(level = PartyCardInfo.LEVEL_3, nowHp = 8000, nextHp = 20000, nextTime = 0L),
                rewardHc = 0, rewardHp = 0, status = PartyCardStatus.EXPIRED,
                email = "", avatarImageUrl = "", avatarFrameUrl = ""
            )
        )
    }
}
