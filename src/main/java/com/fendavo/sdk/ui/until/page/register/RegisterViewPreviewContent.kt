/*
 * Shows the register view with a fresh token state, the Login type and an action handler that
 * ignores every action.
 */
package com.fendavo.sdk.ui.until.page.register

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.util.login.LoginType
import com.fendavo.sdk.ui.until.component.TokenState

@Composable
internal fun RegisterViewPreviewContent() {
    RegisterView(TokenState(), LoginType.Login) {}
}
