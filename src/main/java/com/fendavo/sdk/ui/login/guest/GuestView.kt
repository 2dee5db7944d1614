/*
 * The guest login page: the guest header with its back action and the guest button behind the
 * captcha check. A verified press hands its token on as LoginAction.ReceiveToken, the back action
 * as LoginAction.BackAction.
 */
package com.fendavo.sdk.ui.login.guest

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderAction
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.SmallColumn
import com.fendavo.sdk.ui.until.component.tokenview.VerifySubmitButton

@Composable
fun GuestView(onAction: (LoginAction) -> Unit) {
    HornySurface {
        Header(type = HeaderType.Guest(), onAction = {
            if (it == HeaderAction.BackAction) onAction(LoginAction.BackAction)
        })
        SmallColumn {
            Spacer(modifier = Modifier.height(23.dp))
            VerifySubmitButton(
                text = stringResource(R.string.home_guest_btn),
                formValid = true,
                onSubmit = { token, type -> onAction(LoginAction.ReceiveToken(token, type)) },
            )
        }
    }
}
