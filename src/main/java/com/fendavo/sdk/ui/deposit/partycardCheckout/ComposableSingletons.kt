/*
 * Holds composable lambdas as fixed values, so each one is built once and reused rather than
 * recreated on every composition. Most are previews that feed previewState results into the
 * landing or portrait checkout view, with empty callbacks so interaction does nothing. The
 * disabled coupon row runs inside a RowScope, and the coupon list preview is shown again inside a
 * dark full-screen Surface.
 */
package com.fendavo.sdk.ui.deposit.partycardCheckout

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

// Shared composable content for the party card checkout previews and the disabled coupon row.
object ComposableSingletons {
    object LandingPartyCardCheckoutViewKt {
        /**
         * The five landing previews differ only in the arguments to previewState; the callback is
         * always an empty lambda.
         */
        internal val `lambda-1`: @Composable () -> Unit = {
            LandingPartyCardCheckoutView(previewState(2, 1, "600", 1737302400L), { })
        }
        internal val `lambda-2`: @Composable () -> Unit = {
            LandingPartyCardCheckoutView(previewState(2, 3, "1800", 1742428800L), { })
        }
        internal val `lambda-3`: @Composable () -> Unit = {
            LandingPartyCardCheckoutView(previewState(2, 6, "3500", 1750204800L), { })
        }
        internal val `lambda-4`: @Composable () -> Unit = {
            LandingPartyCardCheckoutView(previewState(2, 12, "7000", 1766188800L), { })
        }
        /**
         * Repeats lambda-1's last three arguments and changes only the first from 2 to 3.
         */
        internal val `lambda-5`: @Composable () -> Unit = {
            LandingPartyCardCheckoutView(previewState(3, 1, "600", 1737302400L), { })
        }
    }
    object PartyCardCouponListKt {
        // Content of a disabled coupon card: "unused" label with icon, then a disabled radio dot.
        internal val `lambda-1`: @Composable RowScope.() -> Unit = {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Null content description means accessibility services skip the icon; the text
                // beside it carries the meaning, and both use the same disabled tint.
                Icon(painterResource(R.drawable.icon_x_circle), null, Modifier.size(24.dp), SdkColor.primaryDisabled)
                Text(
                    stringResource(R.string.deposit_pay_coupon_unuse),
                    color = SdkColor.primaryDisabled,
                    style = SdkTypography.title3
                )
            }
            DisabledRadioDot()
        }
        /**
         * The two coupons match except for the first Coupon argument and the first CouponDetail
         * argument.
         */
        internal val `lambda-2`: @Composable () -> Unit = {
            PartyCardCouponList(listOf(
                Coupon(1, 1, 1730419200L, CouponDetail(1, 2, 2, 5)),
                Coupon(2, 1, 1730419200L, CouponDetail(2, 2, 2, 5))
            ), Modifier.padding(20.dp))
        }
        /**
         * Passes lambda-2 as the Surface content, so the list is drawn over a full-screen dark
         * background.
         */
        internal val `lambda-3`: @Composable () -> Unit = {
            Surface(modifier = Modifier.fillMaxSize(), color = Color(0xFF121016), content = `lambda-2`)
        }
    }
    object PortraitPartyCardCheckoutViewKt {
        /**
         * Calls previewState with no arguments, so it gets that function's default values.
         */
        internal val `lambda-1`: @Composable () -> Unit = {
            PortraitPartyCardCheckoutView(previewState(), { })
        }
    }
}
