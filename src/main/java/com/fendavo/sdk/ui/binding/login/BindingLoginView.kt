/*
 * Shows the binding login screen by passing the token state and action callback unchanged to
 * BindingLoginIndexView, and adds an IDE preview of it.
 */
package com.fendavo.sdk.ui.binding.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.component.TokenState

@Composable
fun BindingLoginView(
    tokenState: TokenState,
    onAction: (LoginAction) -> Unit
) {
    BindingLoginIndexView(tokenState, onAction)
}

@Preview(showBackground = true)
@Composable
fun LoginViewPreview() {
    HornySDKTheme {
        // The preview renders inside the SDK theme with a default TokenState and ignores every
        // action, so no login is triggered.
        BindingLoginView(
            tokenState = TokenState(),
            onAction = {}
        )
    }
}
