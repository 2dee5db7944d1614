/*
 * Builds the landscape login screen: a surface with a logo header above a scrollable list holding
 * the shared login form, with every header and form action sent through one callback.
 */
package com.fendavo.sdk.ui.until.page.login

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.TokenState

@Composable
fun LandingLoginView(
    tokenState: TokenState,
    loginBtnText: String = stringResource(id = R.string.common_login_text),
    onAction: (LoginAction) -> Unit,
) {
    HornySurface {
        // The header's back button, enabled by showBack, reaches the caller as a back action
        // through the same onAction as the form's actions.
        Header(type = HeaderType.Logo(showBack = true), onAction = { onAction(LoginAction.BackAction) })
        // Putting the form in a single LazyColumn item lets it scroll when it is taller than the
        // space left for it.
        LazyColumn {
            item{
                BaseLoginView(tokenState, loginBtnText, onAction)
            }
        }
    }
}

@Composable
@Preview
fun LandingLoginViewPreview() {
    HornySDKTheme {
        // The preview is wrapped in the theme so its colours and type match the real screen.
        LandingLoginViewPreviewContent()
    }
}
