/*
 * The body of a party-card purchase or subscription: the deposit item, its unit and period, and the
 * invoice carrier.
 */
package com.fendavo.sdk.data.model.api.deposit.request

import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseRequest(
    val carrier: Carrier = Carrier(),
    @SerialName("deposit_id") val depositId: Int,
    val unit: Int,
    val period: Int,
)
