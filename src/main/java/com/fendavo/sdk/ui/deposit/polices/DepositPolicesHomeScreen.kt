/*
 * Picks the polices home layout by orientation: portrait uses PortraitPolicesHomeView, any other
 * orientation uses LandingPolicesHomeView, and both get the same viewModel.policesItems and send
 * actions to submitAction.
 */
package com.fendavo.sdk.ui.deposit.polices

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.deposit.polices.DepositPolicesHomeViewModel
import com.fendavo.sdk.ui.polices.LandingPolicesHomeView
import com.fendavo.sdk.ui.polices.PortraitPolicesHomeView
import com.fendavo.sdk.ui.until.isPortrait

/**
 * Дирижёр экрана: меняет layout по [isPortrait].
 *
 * Передаёт [DepositPolicesHomeViewModel.policesItems] и действия в
 * [DepositPolicesHomeViewModel.submitAction].
 */
@Composable
fun DepositPolicesHomeScreen(viewModel: DepositPolicesHomeViewModel) {
    if (isPortrait())
        // The bound reference viewModel::submitAction gives both layouts one action handler on the
        // same view model.
        PortraitPolicesHomeView(viewModel.policesItems, viewModel::submitAction)
    else
        LandingPolicesHomeView(viewModel.policesItems, viewModel::submitAction)
}
