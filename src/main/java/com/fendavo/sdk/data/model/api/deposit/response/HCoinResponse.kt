package com.fendavo.sdk.data.model.api.deposit.response

import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HCoinResponse(
    @SerialName("h_coins")
    val hCoins: HCoinsWrapper? = null,
    @SerialName("h_coins_expiry")
    val hCoinsExpiry: HCoinsWrapper? = null,
) {
    /**
     * Adds both wrappers' reported totals, with a missing wrapper counting as zero; totals of 100
     * and 20 give 120.
     */
    val hCoin: Long
        get() = (hCoins?.total ?: 0L) + (hCoinsExpiry?.total ?: 0L)

    // Sum of the counts of the non-expiring coins of the POWER kind.
    val hPower: Long
        get() = hCoins?.hCoins?.sumOf { if (it.hCoinKind == HCoinType.POWER.id) it.hCoinCount else 0L } ?: 0L

    // Counts of the paid and of the free kind, over both wrappers.
    val paidHCoin: Long get() = countOf(HCoinType.PAID_COIN)
    val freeHCoin: Long get() = countOf(HCoinType.FREE_COIN)

    private fun countOf(type: HCoinType): Long =
        listOfNotNull(hCoins, hCoinsExpiry).sumOf { w -> w.hCoins.sumOf { if (it.hCoinKind == type.id) it.hCoinCount else 0L } }
}
