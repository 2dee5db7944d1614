/*
 * Picks the register button label from the login type. It then hands the label, the token state
 * and the action callback to one of two register layouts, chosen by a config flag. Two previews
 * render inside the theme on a 1024p automotive device. One shows the register view through a
 * wrapper with fixed arguments. The other shows a count-down result screen for a successful
 * registration.
 */
package com.fendavo.sdk.ui.until.page.register

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.R
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.login.LoginType
import com.fendavo.sdk.presentation.util.register.RegisterAction
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.TokenState
import com.fendavo.sdk.ui.until.result.ResultView

@Composable
fun RegisterView(state: TokenState, type: LoginType, onAction: (RegisterAction) -> Unit) {
    // The when has no else branch, so it must stay exhaustive over LoginType, and any new type
    // needs its own label here.
    val btnText = when (type) {
        LoginType.Binding -> {
            stringResource(R.string.binding_register_btn)
        }
        LoginType.Login -> {
            stringResource(R.string.common_register_text)
        }
    }
    // Both layouts take the same three arguments, so switching the flag changes only the layout,
    // not the inputs.
    if (Config.IS_SIMPLIFY_REGISTER) {
        SimplifyRegisterView(btnText, state, onAction)
    } else {
        RegisterNormalView(btnText, state, onAction)
    }
}

@Preview(
    showBackground = true,
    showSystemUi = false,
    device = Devices.AUTOMOTIVE_1024p
)
@Composable
fun RegisterViewPreview() {
    HornySDKTheme {
        RegisterViewPreviewContent()
    }
}

@Preview(
    showBackground = true,
    showSystemUi = false,
    device = Devices.AUTOMOTIVE_1024p
)
@Composable
fun RegisterSuccessViewPreview() {
    // The success result wraps the message so that its msg can serve as the header text below.
    val registerSuccess = ViewResult.Login.RegisterSuccess(
        StringValue.StringResource(R.string.register_success_text)
    )
    HornySDKTheme {
        ResultView(
            state = ResultViewState.CountDownInText(
                headerType = HeaderType.Register(false),
                message = registerSuccess.msg,
                countDownText = StringValue.StringResource(R.string.common_count_down_back_text),
                countDownAction = {},
                countDown = 3,
                bottomHint = StringValue.StringResource(R.string.binding_confirm_hint),
            ),
        )
    }
}
