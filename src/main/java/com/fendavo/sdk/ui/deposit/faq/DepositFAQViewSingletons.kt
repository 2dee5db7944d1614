/*
 * Holds one shared composable instance for each FAQ layout: lambda1 renders the landing layout and
 * lambda2 the portrait one, both with click handlers that do nothing.
 */
package com.fendavo.sdk.ui.deposit.faq

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object DepositFAQViewSingletons {
    internal val lambda1: @Composable () -> Unit = composableLambdaInstance(
        key = -779062167,
        tracked = false,
        block = DepositFAQViewLambda1
    ) as @Composable () -> Unit
    // Lambda #2
    internal val lambda2: @Composable () -> Unit = composableLambdaInstance(
        key = -1249016333,
        tracked = false,
        block = DepositFAQViewLambda2
    ) as @Composable () -> Unit
}
