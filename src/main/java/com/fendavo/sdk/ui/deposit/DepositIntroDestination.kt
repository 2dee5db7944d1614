/*
 * Deposit intro page that renders the view model's state and routes the view's actions back
 * through a method reference to the view model's submitAction.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import com.fendavo.sdk.presentation.deposit.intro.DepositIntroViewModel
import com.fendavo.sdk.ui.deposit.intro.DepositIntroView

@Composable
internal fun AnimatedContentScope.DepositIntroDestination(
    depositIntroViewModel: DepositIntroViewModel
) {
    val state = depositIntroViewModel.getState()
    DepositIntroView(
        state = state,
        onAction = depositIntroViewModel::submitAction
    )
}
