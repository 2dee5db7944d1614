/*
 * Holds one fixed composable lambda that renders PortraitDepositTopBar with a sample email, a
 * nine-digit main balance and a bonus balance of 100.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDepositTopAppBarPortraitKt {
    //region lambda1
    internal val lambda_1: @Composable (() -> Unit) = {
        // Only the fourth to sixth parameters are passed; the rest keep their defaults
        PortraitDepositTopBar(userEmail = "test@example.com", hcoin = 999999999L, hpower = 100L)
    }
    //endregion
}
