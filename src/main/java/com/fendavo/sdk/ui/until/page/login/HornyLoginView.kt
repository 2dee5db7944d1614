/*
 * Picks a login layout from the current orientation and hands both layouts the same token state,
 * button label and action callback, plus a themed preview.
 */
package com.fendavo.sdk.ui.until.page.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.component.TokenState
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun HornyLoginView(
    tokenState: TokenState,
    loginBtnText: String = stringResource(id = R.string.common_login_text),
    onAction: (LoginAction) -> Unit,
) {
    // Whenever isPortrait() returns false, the landscape-style LandingLoginView is drawn instead.
    if (isPortrait()) {
        PortraitLoginView(tokenState, loginBtnText, onAction)
    } else {
        LandingLoginView(tokenState, loginBtnText, onAction)
    }
}

@Composable
@Preview
fun HornyLoginViewPreview() {
    HornySDKTheme {
        // The preview has no real state or handler, so taps do nothing.
        HornyLoginViewPreviewContent()
    }
}
