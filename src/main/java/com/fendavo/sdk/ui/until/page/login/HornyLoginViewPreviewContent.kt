/*
 * Holds preview content that draws LoginView with a fresh TokenState and a callback that ignores
 * every LoginAction.
 */
package com.fendavo.sdk.ui.until.page.login

import androidx.compose.runtime.Composable
import com.fendavo.sdk.ui.login.login.LoginView
import com.fendavo.sdk.ui.until.component.TokenState

internal val HornyLoginViewPreviewContent: @Composable () -> Unit = {
        LoginView(
        tokenState = TokenState(),
        onAction = {}
    )
}
