/*
 * The deposit home route: registers the header's info click for this route and draws the home
 * view from the view model's state.
 */
package com.fendavo.sdk.presentation.deposit.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.ui.deposit.DepositHeaderController
import com.fendavo.sdk.ui.deposit.RegisterHeaderInfoClick
import com.fendavo.sdk.ui.deposit.home.DepositHomeView

@Composable
internal fun DepositHomeRoute(
    headerController: DepositHeaderController,
    viewModel: DepositHomeViewModel,
    onClickIntro: () -> Unit,
    onAction: (DepositHomeAction) -> Unit,
) {
    RegisterHeaderInfoClick(headerController, DepositNavigationDirections.home.destination, onClickIntro)
    val state by viewModel.state.collectAsState()
    DepositHomeView(state = state, onAction = onAction)
}
