/*
 * The user's coupons, ordered for display: percentage coupons first, then numeric ones, then any
 * other type. Within each type, larger coin_count comes first, then earlier expiry, then larger
 * count.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.Coupon
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.api.deposit.response.CouponsResponse
import com.fendavo.sdk.data.model.vo.deposit.CouponType
import com.fendavo.sdk.data.rep.DepositRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

interface IGetCouponsUseCase {
    fun execute(): Flow<Result<CouponsResponse>>
}

class GetCouponsUseCase(private val rep: DepositRepository = DepositRepository()) : IGetCouponsUseCase {
    // Loading and errors pass through; a success carries its coupons in display order.
    override fun execute(): Flow<Result<CouponsResponse>> = rep.fetchCoupons().map { result ->
        if (result is Result.Success) Result.Success(result.data.copy(coupons = result.data.coupons.sortedForDisplay()))
        else result
    }
}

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
