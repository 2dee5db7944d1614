/*
 * Exposes the login index view as the login entry point and offers a themed preview of it.
 */
package com.fendavo.sdk.ui.login.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.component.TokenState

@Composable
fun LoginView(tokenState: TokenState, onAction: (LoginAction) -> Unit) {
    LoginIndexView(tokenState = tokenState, onAction = onAction)
}

@Preview
@Composable
fun LoginViewPreview() {
    // The preview uses a fresh TokenState and ignores every action.
    HornySDKTheme(content = LoginViewPreviewContent)
}
