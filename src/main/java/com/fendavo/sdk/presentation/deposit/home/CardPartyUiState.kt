/*
 * What the party card banner on the deposit home draws: the card status, the member level and its
 * rewards, and the price and expiry texts.
 */
package com.fendavo.sdk.presentation.deposit.home

import android.content.Context
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class CardPartyUiState(
    val type: PartyCardStatus = PartyCardStatus.NEVER,
    val level: Int = 0,
    val title: String = "",
    val feedbackPercentage: Int = 0,
    val maxReceiveHCoin: Int = 0,
    val hCoinAmount: Int = 0,
    val hPowerAmount: Int = 0,
    val durationDays: Int = 0,
    val coupons: List<CouponDetail> = emptyList(),
    val remainingRewardHc: Int = 0,
    val priceText: String = "",
    val expiryDate: String = "",
) {
    companion object {
        // The status follows the same order as the member benefit page: monthly, then a running
        // single purchase, then any level above 0 as expired.
        fun fromUserInfoState(
            context: Context,
            info: UserInfoState,
            priceText: String,
            hcAmount: Int,
            hpAmount: Int,
            couponAmount: List<CouponDetail>,
        ): CardPartyUiState {
            val level = info.level ?: PartyCardInfo.LEVEL_0
            val type = when {
                info.isSubscribedMonthly -> PartyCardStatus.SUBSCRIBED
                info.isSubscribedNow -> PartyCardStatus.PURCHASED
                level.level > 0 -> PartyCardStatus.EXPIRED
                else -> PartyCardStatus.NEVER
            }
            return CardPartyUiState(
                type = type,
                level = level.level,
                title = context.getString(level.title),
                feedbackPercentage = level.feedbackPercentage,
                maxReceiveHCoin = level.getMaxReceiveHCoin(info.maximumPurchaseHCoin).toInt(),
                hCoinAmount = hcAmount,
                hPowerAmount = hpAmount,
                coupons = couponAmount,
                remainingRewardHc = hcAmount * PartyCardInfo.getRemainingMonths(info.endTime),
                priceText = priceText,
                expiryDate = if (info.endTime == 0L) "" else
                    SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(info.endTime * 1000)),
            )
        }
    }
}
