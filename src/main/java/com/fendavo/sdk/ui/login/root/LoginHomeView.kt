/*
 * Picks the portrait or landscape login home layout from the current orientation. It passes the
 * takeover flag through and forwards every action, unchanged, to the caller's handler.
 */
package com.fendavo.sdk.ui.login.root

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.presentation.login.root.LoginHomeAction
import com.fendavo.sdk.ui.login.root.landing.LoginHomeLanding
import com.fendavo.sdk.ui.login.root.portrait.LoginHomePortrait
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun LoginHomeView(
    isTakeover: Boolean = false,
    onAction: (LoginHomeAction) -> Unit
) {
    if (isPortrait()) {
        LoginHomePortrait(
            isTakeover,
            { onAction(it) },
        )
    } else {
        LoginHomeLanding(
            isTakeover,
            { onAction(it) },
        )
    }
}

@Preview(showSystemUi = false)
@Composable
fun LoginHomeScreenPreview() {
    // The preview relies on the default isTakeover of false and uses a no-op handler, so it
    // renders only the non-takeover layout.
    HornySDKTheme {
        LoginHomeView(
            onAction = {},
        )
    }
}
