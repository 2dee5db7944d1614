/*
 * Deserializes one coin group as a total, an amount expiring soon and per-kind items, each
 * defaulting to zero or empty when absent.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HCoinsWrapper(
    val total: Long = 0,
    @SerialName("expiring_soon")
    val expiringSoon: Long = 0,
    @SerialName("h_coins")
    val hCoins: List<HCoinItem> = emptyList(),
)
