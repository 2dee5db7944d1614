/*
 * Shows the login page by passing the token state and action handling through to HornyLoginView.
 */
package com.fendavo.sdk.ui.login.login

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.ui.until.component.TokenState
import com.fendavo.sdk.ui.until.page.login.HornyLoginView

@Composable
fun LoginIndexView(tokenState: TokenState, onAction: (LoginAction) -> Unit) {
    // Each action is forwarded unchanged to onAction.
    HornyLoginView(tokenState, onAction = { action -> onAction(action) })
}
