/*
 * Serializable entry of a pack's contents; absent reward or coupon lists decode as null.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class PackContentItem(
    val type: Int,
    val id: Int,
    val count: Int,
    val rewards: List<RewardItem>? = null,
    val coupons: List<CouponDetail>? = null
)
