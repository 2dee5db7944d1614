package com.fendavo.sdk.ui.login.login

import androidx.compose.runtime.Composable
import com.fendavo.sdk.ui.until.component.TokenState

// Preview content for the login view
internal val LoginViewPreviewContent: @Composable () -> Unit = {
    LoginView(TokenState(), { })
}
