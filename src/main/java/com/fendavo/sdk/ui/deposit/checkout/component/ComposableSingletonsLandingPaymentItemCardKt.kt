/*
 * Provides four composable lambdas that render LandingPaymentItemCard with fixed price, bonus and
 * quantity values. Each card lambda is paired with one that hosts it on a full-size Surface.
 */
package com.fendavo.sdk.ui.deposit.checkout.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R

// Shared composable content for the payment item card previews.
object ComposableSingletonsLandingPaymentItemCardKt {

    /**
     * decorationRes is omitted here, so the card falls back to that parameter's default; price
     * 100, bonus 3, quantity 1.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        LandingPaymentItemCard(
            modifier = Modifier.padding(20.dp),
            placeholderRes = R.drawable.img_cela_hc_1,
            price = 100L,
            bonus = 3L,
            quantity = 1,
        )
    }

    /**
     * fillMaxSize lets the Surface cover all available space rather than shrinking to the padded
     * card.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color(0xFF121016),
            content = `lambda-1`,
        )
    }

    /**
     * Adds decorationRes and larger numbers (1050 with bonus 31) to show the decorated variant.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        LandingPaymentItemCard(
            modifier = Modifier.padding(20.dp),
            placeholderRes = R.drawable.img_cela_hc_1,
            decorationRes = R.drawable.bg_card_item_rare_deco,
            price = 1050L,
            bonus = 31L,
            quantity = 1,
        )
    }

    /**
     * Hosts lambda-3 on the same full-size background as lambda-2.
     */
    internal val `lambda-4`: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color(0xFF121016),
            content = `lambda-3`,
        )
    }
}
