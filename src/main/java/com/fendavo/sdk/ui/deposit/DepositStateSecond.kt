/*
 * Behaves the same as DepositStateFirst: DepositStateView draws the given state unchanged.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.deposit.DepositViewState
import com.fendavo.sdk.ui.until.component.DepositStateView

@Composable
internal fun DepositStateSecond(currentState: DepositViewState) {
    DepositStateView(currentState)
}
