/*
 * Holds preview content that draws LandingLoginView with a fresh TokenState, while onAction drops
 * every action.
 */
package com.fendavo.sdk.ui.until.page.login

import androidx.compose.runtime.Composable
import com.fendavo.sdk.ui.until.component.TokenState

internal val LandingLoginViewPreviewContent: @Composable () -> Unit = {
        LandingLoginView(
        tokenState = TokenState(),
        onAction = {}
    )
}
