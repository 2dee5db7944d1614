/*
 * Holds the deposit home screen state and derives the party card reward summary from the purchase
 * items. partyCardRewards is not recomputed when purchaseItems changes, so callers copy in new
 * items and then call withUpdatedRewards.
 */
package com.fendavo.sdk.presentation.deposit.home

import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItemData

data class DepositHomeState(
    val isInitialized: Boolean = false,
    val userInfoState: UserInfoState = UserInfoState(),
    val purchaseItems: List<PurchaseItem> = ArrayList(),
    val partyCardRewards: PartyCardMonthlyRewards = PartyCardMonthlyRewards()
) {
    /**
     * Returns an all-default summary when no item holds party card data or showPack is null or
     * empty; only the first such item and pack are read.
     */
    private fun getPartyCardMonthlyRewards(): PartyCardMonthlyRewards {
        val partyCardItem = purchaseItems.firstOrNull { it.data is PurchaseItemData.PartyCardData }
            ?: return PartyCardMonthlyRewards()

        val partyCardData = partyCardItem.data as PurchaseItemData.PartyCardData
        val firstPack = partyCardData.data.getShowPack()?.firstOrNull() ?: return PartyCardMonthlyRewards()

        // Reward id 2 is added to the pack count as HC, reward id 3 is HP
        val packCount = firstPack.count
        val bonusHc = firstPack.rewards?.firstOrNull { it.id == 2 }?.count ?: 0
        val hp = firstPack.rewards?.firstOrNull { it.id == 3 }?.count ?: 0
        val coupons = firstPack.coupons ?: emptyList()
        // Cheapest amount among the monthly (period == 1) options
        val monthlyPriceAmount = partyCardData.data.amounts
            .filter { it.period == 1 }
            .minByOrNull { it.amount.toIntOrNull() ?: Int.MAX_VALUE }
            ?.amount

        return PartyCardMonthlyRewards(
            hc = packCount + bonusHc,
            hp = hp,
            coupons = coupons,
            priceAmount = monthlyPriceAmount ?: ""
        )
    }

    fun withUpdatedRewards(): DepositHomeState {
        return copy(partyCardRewards = getPartyCardMonthlyRewards())
    }
}
