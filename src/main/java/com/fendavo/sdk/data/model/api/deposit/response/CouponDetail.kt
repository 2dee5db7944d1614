/*
 * Serializable coupon definition whose composable label joins coin_count, a unit chosen by type,
 * and the localized coupon word, and can add the count.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.CouponType
import kotlinx.serialization.Serializable

@Serializable
data class CouponDetail(
    val id: Int,
    val type: Int,
    val coin_type: Int,
    val coin_count: Int,
    val count: Int? = null
) {
    @Composable
    fun getShowText(showNumber:Boolean=true): String {
        // For example, coin_count 10, NUMERIC type and count 3 give "10HC <coupon word> x 3". An
        // unknown type adds no unit, and a null count prints as "x null" unless showNumber is
        // false.
        return  "${this.coin_count}${
            when (this.type) {
                CouponType.NUMERIC.id -> "HC"
                CouponType.PERCENTAGE.id -> "%"
                else -> ""
            }
        } ${stringResource(R.string.deposit_pay_coupon)}${if (!showNumber) "" else " x $count"}"
    }
}
