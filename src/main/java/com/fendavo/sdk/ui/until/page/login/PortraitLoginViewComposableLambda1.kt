/*
 * Holds preview content that draws LoginView with a new TokenState and an onAction lambda that
 * discards all actions.
 */
package com.fendavo.sdk.ui.until.page.login

import androidx.compose.runtime.Composable
import com.fendavo.sdk.ui.login.login.LoginView
import com.fendavo.sdk.ui.until.component.TokenState

internal val PortraitLoginViewComposableLambda1: @Composable () -> Unit = {
        LoginView(
        tokenState = TokenState(),
        onAction = {}
    )
}
