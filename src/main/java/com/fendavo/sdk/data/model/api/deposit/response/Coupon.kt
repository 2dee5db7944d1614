/*
 * Serializable deposit coupon that pairs an owned count and an expiry time in seconds with its
 * CouponDetail. The composable helpers build display text by handing the count to a copy of the
 * detail and by formatting the expiry as a localized date. NO_EXPIRY_TIME is the default expiry.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
data class Coupon(
    val id: Int,
    val count: Int,
    val expiry_time: Long = NO_EXPIRY_TIME,
    val coupon: CouponDetail
) {
    @Composable
    fun getShowText(showNumber: Boolean): String {
        // The copy replaces the detail's own count, which may be null, with this coupon's count,
        // so the " x N" suffix shows it.
        return coupon.copy(count = count).getShowText(showNumber)
    }

    @Composable
    fun getExpireTimeText(): String {
        val dates = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        // The default expiry gives an empty string instead of a date.
        if (expiry_time==NO_EXPIRY_TIME) return ""
        // expiry_time is in seconds
        return stringResource(R.string.deposit_pay_coupon_date, dates.format(Date(expiry_time *1000)))
    }

    companion object {
        const val NO_EXPIRY_TIME: Long = -87
    }
}
