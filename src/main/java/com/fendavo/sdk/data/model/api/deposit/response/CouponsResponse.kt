/*
 * Holds decoded coupons; an absent `coupons` field yields an empty list.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class CouponsResponse(
	val coupons: List<Coupon> = emptyList()
)
