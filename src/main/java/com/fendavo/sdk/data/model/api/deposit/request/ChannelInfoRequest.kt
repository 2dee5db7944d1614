/*
 * Serializable request keyed by a required deposit_id, with carrier defaulting to Carrier() and
 * coupon_id to null.
 */
package com.fendavo.sdk.data.model.api.deposit.request

import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import kotlinx.serialization.Serializable

@Serializable
data class ChannelInfoRequest(
    val carrier: Carrier = Carrier(),
    val coupon_id: Int? = null,
    val deposit_id: Int
)
