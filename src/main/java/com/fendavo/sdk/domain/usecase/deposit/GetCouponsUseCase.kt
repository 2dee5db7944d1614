/*
 * Orders coupons for display: percentage coupons first, then numeric ones, then any other type.
 * Within each type, larger coin_count comes first, then earlier expiry, then larger count.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.model.api.deposit.response.Coupon
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.vo.deposit.CouponType

internal fun List<Coupon>.sortedForDisplay(): List<Coupon> {
    val comparator =
        compareBy<Coupon> { coupon ->
            coupon.coupon.typeRank()
        }.thenByDescending { coupon ->
            coupon.coupon.coin_count
        }.thenBy { coupon ->
            coupon.expiryForSort()
        }.thenByDescending { coupon ->
            coupon.count
        }
    return sortedWith(comparator)
}

/**
 * Every unknown type id gets rank 2, so those coupons sit at the end and are ordered among
 * themselves only by the later keys.
 */
private fun CouponDetail.typeRank(): Int =
    when (type) {
        CouponType.PERCENTAGE.id -> 0
        CouponType.NUMERIC.id -> 1
        else -> 2
    }

// An expiry_time of -87 sorts after every other expiry time.
private fun Coupon.expiryForSort(): Long =
    if (expiry_time == -87L) Long.MAX_VALUE else expiry_time
