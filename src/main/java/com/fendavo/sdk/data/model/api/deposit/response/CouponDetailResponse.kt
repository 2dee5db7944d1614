/*
 * Holds one decoded CouponDetail; a missing `coupon` field fails decoding.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class CouponDetailResponse(val coupon: CouponDetail)
