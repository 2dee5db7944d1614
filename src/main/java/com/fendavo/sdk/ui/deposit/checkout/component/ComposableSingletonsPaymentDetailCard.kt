/*
 * Keeps eight composable lambdas as fields of one object, each calling one numbered payment detail
 * card function, so reading a field always yields the same lambda instance.
 */
package com.fendavo.sdk.ui.deposit.checkout.component

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal object ComposableSingletonsPaymentDetailCardKt {

    /**
     * Takes no parameters and returns nothing.
     */
    val `lambda-1` = @Composable { paymentDetailCard1() }

    val `lambda-2` = @Composable { paymentDetailCard2() }

    val `lambda-3` = @Composable { paymentDetailCard3() }

    val `lambda-4` = @Composable { paymentDetailCard4() }

    val `lambda-5` = @Composable {paymentDetailCard5() }

    val `lambda-6` = @Composable { paymentDetailCard6() }

    val `lambda-7` = @Composable {
        paymentDetailCard7()
    }

    val `lambda-8` = @Composable { paymentDetailCard8() }
}
