/*
 * The free H-coins a membership level gives back on a purchase of paid H-coins: the level's
 * feedback percentage of the paid amount, counted only up to the level's remaining purchase cap
 * (maximum purchase), with the same truncating formula as PartyCardInfo.getMaxReceiveHCoin.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.presentation.deposit.PartyCardInfo

class GetFeedbackFreeCurrencyAmountUseCase {
    fun execute(paidHc: Int, nowUpgradeLevel: Int, nowLevel: PartyCardInfo, maximumPurchase: Long): Long =
        nowLevel.getMaxReceiveHCoin(minOf(paidHc.toLong(), maximumPurchase))
}
