/*
 * Works out the base and bonus currency amounts for the selected purchase item from the deposit
 * view state. The item's pack content gives the base paid HC, free HC and HP. Then either the
 * account-level rule or the selected coupon adds a bonus to at most one currency, and the account
 * level always wins over any coupon. Coupon bonuses go through couponBonus, which scales by the
 * base paid HC even when the bonus lands in free HC or HP.
 */
@file:JvmName("PurchaseFeedbackAmountsKt")

package com.fendavo.sdk.ui.deposit.purchaseItem.component

import com.fendavo.sdk.data.model.vo.deposit.CouponType
import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import com.fendavo.sdk.data.model.vo.deposit.getFreeCoins
import com.fendavo.sdk.data.model.vo.deposit.getHP
import com.fendavo.sdk.data.model.vo.deposit.getPaidCoins
import com.fendavo.sdk.domain.usecase.deposit.GetFeedbackFreeCurrencyAmountUseCase
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewState
import kotlin.math.roundToLong

fun calculatePurchaseFeedbackAmounts(state: DepositPurchaseItemViewState): PurchaseFeedbackAmounts? {
    // With no view item there is nothing to price, so callers get null rather than all-zero
    // amounts.
    val viewItem = state.viewItem ?: return null

    // Missing data or pack content counts as zero for each base amount.
    val basePaidHc = viewItem.data?.pack_content?.getPaidCoins()?.toLong() ?: 0L
    val baseFreeHc = viewItem.data?.pack_content?.getFreeCoins()?.toLong() ?: 0L
    val baseHp = viewItem.data?.pack_content?.getHP()?.toLong() ?: 0L

    // When useAccountLevel is set, the paid HC and HP checks below also give zero, so a selected
    // coupon is ignored.
    val feedbackFreeHc = if (state.useAccountLevel) {
        GetFeedbackFreeCurrencyAmountUseCase().execute(
            basePaidHc.toInt(),
            viewItem.nowUpgradeLevel,
            viewItem.nowLevel,
            viewItem.maximumPurchaseNtdAmount
        )
    } else if (state.selectedCoupon?.coupon?.coin_type == HCoinType.FREE_COIN.id) {
        // The coupon's coin_type picks which currency receives the bonus; the other two stay zero.
        couponBonus(
            paidHc = basePaidHc,
            couponType = state.selectedCoupon.coupon.type,
            couponCount = state.selectedCoupon.coupon.coin_count
        )
    } else {
        0L
    }

    val feedbackPaidHc = if (!state.useAccountLevel && state.selectedCoupon?.coupon?.coin_type == HCoinType.PAID_COIN.id) {
        couponBonus(
            paidHc = basePaidHc,
            couponType = state.selectedCoupon.coupon.type,
            couponCount = state.selectedCoupon.coupon.coin_count
        )
    } else {
        0L
    }

    val feedbackHp = if (!state.useAccountLevel && state.selectedCoupon?.coupon?.coin_type == HCoinType.POWER.id) {
        couponBonus(
            paidHc = basePaidHc,
            couponType = state.selectedCoupon.coupon.type,
            couponCount = state.selectedCoupon.coupon.coin_count
        )
    } else {
        0L
    }

    return PurchaseFeedbackAmounts(
        basePaidHc = basePaidHc,
        baseFreeHc = baseFreeHc,
        baseHp = baseHp,
        feedbackPaidHc = feedbackPaidHc,
        feedbackFreeHc = feedbackFreeHc,
        feedbackHp = feedbackHp
    )
}

// Numeric coupons add a fixed amount; percentage coupons add a share of the paid coins.
private fun couponBonus(
    paidHc: Long,
    couponType: Int,
    couponCount: Int
): Long = when (couponType) {
    // Any coupon type other than numeric or percentage adds nothing.
    CouponType.NUMERIC.id -> couponCount.toLong()
    // Dividing by 100f keeps the fraction, so a 25 percent coupon on 150 paid HC gives 37.5,
    // rounded to 38.
    CouponType.PERCENTAGE.id -> paidHc.times(couponCount / 100f).roundToLong()
    else -> 0L
}
