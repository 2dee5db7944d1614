/*
 * Holds four composable lambdas that render party card samples from fixed text and the same
 * two-coupon list. The first and third build the portrait and landing layouts with identical
 * inputs, and the second and fourth each place one of those on a Surface.
 */
package com.fendavo.sdk.ui.deposit.checkout.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.ui.deposit.component.couponCountText

// Shared composable content for the party card item card previews.
object ComposableSingletonsLandingPartyCardItemCardKt {

    /**
     * Arguments are positional, so their order must match PortraitPartyCardItemCard's parameters;
     * couponCountText receives counts of 5 and 1 for the two coupons.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        PortraitPartyCardItemCard(
            "6 個月 方案",
            "方案到期時間：2025/12/20",
            "每月 :",
            "1050",
            "+100",
            listOf(
                PartyCardCouponDisplay("5% 回饋卷", couponCountText(5, true)),
                PartyCardCouponDisplay("3% 回饋卷", couponCountText(1, true)),
            ),
            Modifier.padding(20.dp),
        )
    }

    /**
     * The Surface supplies a filled background behind lambda-1 instead of leaving the card over an
     * empty area.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Surface(color = Color(0xFF121016), content = `lambda-1`)
    }

    /**
     * Uses the same data as lambda-1 so the portrait and landing layouts can be compared directly.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        LandingPartyCardItemCard(
            "6 個月 方案",
            "方案到期時間：2025/12/20",
            "每月 :",
            "1050",
            "+100",
            listOf(
                PartyCardCouponDisplay("5% 回饋卷", couponCountText(5, true)),
                PartyCardCouponDisplay("3% 回饋卷", couponCountText(1, true)),
            ),
            Modifier.padding(20.dp),
        )
    }

    /**
     * Hosts lambda-3 on the same background color used for lambda-1.
     */
    internal val `lambda-4`: @Composable () -> Unit = {
        Surface(color = Color(0xFF121016), content = `lambda-3`)
    }
}
