/*
 * Holds fixed composable lambdas for the coupon list. One draws the contents of a disabled "don't
 * use a coupon" row, and the others feed CouponList hand-built Coupon samples in three
 * arrangements. Each sample lambda (lambda2, lambda4, lambda6) is wrapped by the next-numbered
 * lambda, which places it inside a full-size Surface with a fixed background color. The lambdas
 * are stored as JVM fields on a single object, so each is created once and the same instance is
 * reused on every composition. Confirm clicks in the samples do nothing, so they only show layout
 * and selection state.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.Coupon
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography

object ComposableSingletonsCouponListKt {
    // Content of the disabled "don't use a coupon" card
    @JvmField
    val lambda1: @Composable RowScope.() -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier.weight(1f)
        ) {
            // The inner Row has weight 1f, so it takes all leftover width and pushes the
            // DisabledRadioDot, which sits in the outer RowScope, to the end of the row. The icon
            // has no content description, so screen readers rely on the text beside it.
            Icon(
                painter = painterResource(id = R.drawable.icon_x_circle),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = SdkColor.primaryDisabled
            )
            // The icon and the text both use primaryDisabled, so the whole row reads as
            // unavailable rather than as a choice the user can make.
            Text(
                text = stringResource(id = R.string.deposit_pay_coupon_unuse),
                color = SdkColor.primaryDisabled,
                style = SdkTypography.title3
            )
        }
        DisabledRadioDot()
    }

    /**
     * Shows two coupons that differ only in their ids, with nothing selected and CouponList's
     * default style.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        CouponList(
            couponList = listOf(
                Coupon(
                    couponId = 1,
                    type = 1,
                    expiredAt = 1730419200,
                    couponDetail = CouponDetail(
                        couponDetailId = 1,
                        itemGradeId = 2,
                        quantity = 2,
                        attendDay = 5
                    )
                ),
                Coupon(
                    couponId = 2,
                    type = 1,
                    expiredAt = 1730419200,
                    couponDetail = CouponDetail(
                        couponDetailId = 2,
                        itemGradeId = 2,
                        quantity = 2,
                        attendDay = 5
                    )
                ),
            ),
            selectedCoupon = null,
            modifier = Modifier.padding(20.dp),
            onClickConfirm = { _ ->

            }
        )
    }

    /**
     * Puts lambda2 on a full-screen background. Reading lambda2 through the object means this
     * Surface reuses that same stored instance.
     */
    @JvmField
    val lambda3: @Composable () -> Unit = {
        Surface(
            color = Color(0xFF121016),
            modifier = Modifier.fillMaxSize(),
            content = ComposableSingletonsCouponListKt.lambda2
        )
    }

    /**
     * Shows a single coupon with CouponListStyle.Portrait, the only sample that sets a style,
     * again with no selection.
     */
    @JvmField
    val lambda4: @Composable () -> Unit = {
        CouponList(
            couponList = listOf(
                Coupon(
                    couponId = 1,
                    type = 1,
                    expiredAt = 1730419200,
                    couponDetail = CouponDetail(
                        couponDetailId = 1,
                        itemGradeId = 2,
                        quantity = 2,
                        attendDay = 5
                    )
                )
            ),
            selectedCoupon = null,
            modifier = Modifier.padding(20.dp),
            style = CouponListStyle.Portrait,
            onClickConfirm = { _ ->

            }
        )
    }

    /**
     * Uses the same full-screen wrapper as lambda3, around the Portrait sample.
     */
    @JvmField
    val lambda5: @Composable () -> Unit = {
        Surface(
            color = Color(0xFF121016),
            modifier = Modifier.fillMaxSize(),
            content = ComposableSingletonsCouponListKt.lambda4
        )
    }

    /**
     * Shows three coupons with the first passed as selectedCoupon. The same instance is both in
     * the list and selected, so any match CouponList makes against the selection finds the first
     * entry.
     */
    @JvmField
    val lambda6: @Composable () -> Unit = {
        // The first coupon is also the selected one
        val coupon = Coupon(
            couponId = 1,
            type = 1,
            expiredAt = 1730419200,
            couponDetail = CouponDetail(
                couponDetailId = 1,
                itemGradeId = 2,
                quantity = 2,
                attendDay = 5
            )
        )
        CouponList(
            couponList = listOf(
                coupon,
                Coupon(
                    couponId = 2,
                    type = 1,
                    expiredAt = 1730419200,
                    couponDetail = CouponDetail(
                        couponDetailId = 2,
                        itemGradeId = 2,
                        quantity = 2,
                        attendDay = 5
                    )
                ),
                Coupon(
                    couponId = 3,
                    type = 1,
                    expiredAt = 1730419200,
                    couponDetail = CouponDetail(
                        couponDetailId = 3,
                        itemGradeId = 2,
                        quantity = 2,
                        attendDay = 5
                    )
                ),
            ),
            selectedCoupon = coupon,
            modifier = Modifier.padding(20.dp),
            onClickConfirm = { _ ->

            }
        )
    }

    /**
     * Full-screen wrapper for the three-coupon sample that has a selection.
     */
    @JvmField
    val lambda7: @Composable () -> Unit = {
        Surface(
            color = Color(0xFF121016),
            modifier = Modifier.fillMaxSize(),
            content = ComposableSingletonsCouponListKt.lambda6
        )
    }
}
