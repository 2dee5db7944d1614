/*
 * Draws the given deposit view state through DepositStateView and adds nothing of its own.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.deposit.DepositViewState
import com.fendavo.sdk.ui.until.component.DepositStateView

@Composable
internal fun DepositStateFirst(currentState: DepositViewState) {
    DepositStateView(currentState)
}
