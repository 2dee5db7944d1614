/*
 * Extension helpers that total coins, HP and coupons across pack contents, read each item's first
 * matching reward, and choose party card prices and amounts; the list-level reward totals add up
 * the per-item helpers below.
 */
package com.fendavo.sdk.data.model.vo.deposit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.api.deposit.response.PartyCard

fun List<PackContentItem>.getPaidCoins(): Int {
    // The NO_TAX_COIN test sits inside the type check, so only an HCOIN item with that id counts
    // as paid; counts 100 and 20 sum to 120.
    return filter { it.type == PackContentType.HCOIN.id && (it.id == HCoinType.PAID_COIN.id || it.id == HCoinType.NO_TAX_COIN.id) }.sumOf { it.count }
}

fun List<PackContentItem>.getFreeCoins(): Int {
    return filter { it.type == PackContentType.HCOIN.id && it.id == HCoinType.FREE_COIN.id }.sumOf { it.count }
}

fun List<PackContentItem>.getHP(): Int {
    return filter { it.type == PackContentType.HCOIN.id && it.id == HCoinType.POWER.id }.sumOf { it.count }
}

fun List<PackContentItem>.getRewardFreeCoins(): Int {
    // Only HCOIN items contribute, and each adds just its first matching free-coin reward, or 0 if
    // it has none.
    return filter { it.type == PackContentType.HCOIN.id }.sumOf { it.getRewardFreeCoins() }
}

fun List<PackContentItem>.getRewardsHP(): Int {
    return filter { it.type == PackContentType.HCOIN.id }.sumOf { it.getRewardsHP() }
}

fun List<PackContentItem>.getRewardsCoupons(): List<CouponDetail> {
    val rewardCouponItems = mutableListOf<CouponDetail>()
    forEach {
        // Coupons are gathered from every item whatever its type, and a null list adds nothing.
        rewardCouponItems.addAll(it.coupons ?: emptyList())
    }
    return rewardCouponItems
}


fun PackContentItem.getRewardFreeCoins(): Int {
    return rewards?.firstOrNull { it.type == PackContentType.HCOIN.id && it.id == HCoinType.FREE_COIN.id }?.count ?: 0
}

fun PackContentItem.getRewardsHP(): Int {
    return rewards?.firstOrNull { it.type == PackContentType.HCOIN.id && it.id == HCoinType.POWER.id }?.count ?: 0
}

fun PartyCard.getShowPrice(): String {
    // Returns the string "0" when there is no subscription amount.
    return amounts.firstOrNull { it.type == DepositType.SUBSCRIPT.id }?.amount ?: "0"
}

// First purchasable amount of type 3, otherwise the type 2 amount with the shortest period
fun PartyCardViewItem.getDefaultAmount(): PartyCardShowAmount? {
    // The result is null only when there is no buyable type 3 amount and no type 2 amount.
    return amounts.firstOrNull { it.type == DepositType.SUBSCRIPT.id && it.canBuy }
        ?: amounts.filter { it.type == DepositType.PURCHASES.id }.minByOrNull { it.period }
}

@Composable
fun PartyCardShowAmount.getShowText(): String {
    return if (type == DepositType.SUBSCRIPT.id) {
        stringResource(R.string.deposit_reward_plan_sub)
    } else {
        "$period" + stringResource(priceUnit.unitText)
    }
}
