/*
 * Shows the shared loading layer (LoadingOverlay) while the deposit screen's overlay state is
 * Loading.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.deposit.DepositViewState

@Composable
fun DepositStateView(state: DepositViewState) {
    AnimatedVisibility(visible = state is DepositViewState.Loading, content = LoadingOverlay)
}
