/*
 * Carries the party card monthly reward summary; priceText is a composable getter, so it can only
 * be read inside composition.
 */
package com.fendavo.sdk.presentation.deposit.home

import androidx.compose.runtime.Composable
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail

data class PartyCardMonthlyRewards(
    val hc: Int = 0,
    val hp: Int = 0,
    val coupons: List<CouponDetail> = emptyList(),
    val priceAmount: String = ""
) {
    val priceText: String
        @Composable
        get() = partyCardMonthlyPriceText(priceAmount)
}
