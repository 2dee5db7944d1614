/*
 * Builds the portrait login screen as a scrolling layout with a logo header that shows a back
 * button, placed above the shared login form. Every user intent leaves through one onAction
 * callback: the back button sends LoginAction.BackAction, and the form sends its own actions.
 */
package com.fendavo.sdk.ui.until.page.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.ui.portrait.LogoHeader
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.component.TokenState

@Composable
internal fun PortraitLoginView(
    tokenState: TokenState,
    loginBtnText: String = stringResource(R.string.common_login_text),
    onAction: (LoginAction) -> Unit
) {
    // Keying remember on onAction keeps the same lambda across recompositions until the callback
    // changes, so the header gets a stable click handler.
    val onBackClick = remember(onAction) {
        { onAction(LoginAction.BackAction) }
    }

    PortraitHeaderScrollLayout(
        header = LogoHeader(showBack = true, onBackClick = onBackClick),
        content = {
            Column(
                modifier = Modifier.clip(shape = RoundedCornerShape(1.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Passing the caller's onAction unchanged lets form actions and back navigation
                // reach one handler.
                BaseLoginView(
                    tokenState = tokenState,
                    loginBtnText = loginBtnText,
                    onAction = onAction
                )
            }
        }
    )
}

@Composable
@Preview
private fun PortraitLoginViewPreview() {
    HornySDKTheme {
        // The preview uses a ready token and a no-op handler, so the button text falls back to
        // the string resource.
        PortraitLoginView(
            tokenState = TokenState(token = "PREVIEW_TOKEN"),
            onAction = {
            }
        )
    }
}
