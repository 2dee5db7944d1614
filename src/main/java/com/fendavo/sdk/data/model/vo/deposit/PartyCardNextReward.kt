/*
 * Holds a party card's next reward time, coin and HP counts, coupons, and whether a next reward
 * exists.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail

data class PartyCardNextReward(
    val nextTime: Long,
    val hc: Int,
    val hp: Int,
    val coupons: List<CouponDetail>,
    val hasNextReward: Boolean
)
