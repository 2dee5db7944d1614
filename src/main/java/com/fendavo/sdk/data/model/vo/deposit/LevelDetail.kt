/*
 * Holds one deposit level together with its party card display data, the account email, the card
 * status, the price text, the rewards and the coupons, as one serializable value.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import kotlinx.serialization.Serializable

/**
 * Because every field after email has a default, kotlinx.serialization treats those keys as
 * optional when decoding.
 */
@Serializable
data class LevelDetail(
    val levelInfo: LevelInfo,
    val partyCardViewItem: PartyCardViewItem,
    val email: String,
    val status: PartyCardStatus = PartyCardStatus.NEVER,
    val priceAmount: String = "",
    val rewardHc: Int = 0,
    val rewardHp: Int = 0,
    val coupons: List<CouponDetail> = emptyList()
)
