/*
 * Supplies fixed composable lambdas for the landing deposit top bar. Two of them wrap the content
 * they are given in PortraitCanvasScalerWrap or CanvasScaler. The third renders
 * LandingDepositTopAppBar with both balances set to 999999999.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.runtime.Composable
import com.fendavo.sdk.ui.until.CanvasScaler
import com.fendavo.sdk.ui.until.PortraitCanvasScalerWrap

/**
 * The first two lambdas only forward their content argument and keep no state of their own.
 */
internal object ComposableSingletonsDepositTopAppBarLandingKt {
    //region lambda1
    internal val lambda_1: @Composable (((@Composable () -> Unit) -> Unit)) = { c: @Composable () -> Unit ->
        PortraitCanvasScalerWrap(c)
    }
    //endregion

    //region lambda2
    internal val lambda_2: @Composable (((@Composable () -> Unit) -> Unit)) = { c: @Composable () -> Unit ->
        CanvasScaler(c)
    }
    //endregion

    //region lambda3
    internal val lambda_3: @Composable (() -> Unit) = {
        // Only the second and third parameters are passed; the rest keep their defaults
        LandingDepositTopAppBar(hcoin = 999999999L, hpower = 999999999L)
    }
    //endregion
}
