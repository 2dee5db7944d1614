/*
 * Immutable snapshot of a party card member's benefits screen: level, card item, avatar images,
 * email, reward amounts, coupons, next-reward timing, card status and price.
 */
package com.fendavo.sdk.presentation.deposit.partycard

import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem
import com.fendavo.sdk.presentation.deposit.PartyCardStatus

/**
 * Only the avatar URLs and email have no defaults, so every caller must supply them; the other
 * fields start as zero, empty, null or NEVER.
 */
data class PartyCardMemberBenefitViewState(
    val levelInfo: LevelInfo = LevelInfo(),
    val partyCardViewItem: PartyCardViewItem? = null,

    val avatarFrameUrl: String,
    val avatarImageUrl: String,
    val email: String,
    val rewardHc: Int = 0,
    val rewardHp: Int = 0,
    val coupons: List<CouponDetail> = emptyList(),
    val nextRewardTime: Long = 0,
    val hasNextReward: Boolean = false,
    val status: PartyCardStatus = PartyCardStatus.NEVER,
    val priceAmount: String = "",
)
