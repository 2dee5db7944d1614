/*
 * Builds the forgot-password screen: ForgetView picks a portrait or landscape wrapper, and both
 * host the same BaseForgetView form. The form collects an account, a verification code and, after
 * a code has been sent, a new password with confirmation. Every outgoing request first gets a
 * human-verification token from the shared verifier. Sending a code starts a 60-second countdown
 * kept by a self-rekeying LaunchedEffect, and reset is enabled only when the token and all inputs
 * are valid. Results leave only through onAction.
 */
package com.fendavo.sdk.ui.until.page.verify

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.verify.ForgetAction
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderAction
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.SmallColumn
import com.fendavo.sdk.ui.until.component.tokenview.SubmitVerifierAnchor
import com.fendavo.sdk.ui.until.component.tokenview.rememberSubmitVerifier

import kotlinx.coroutines.delay

@Composable
internal fun ForgetView(
    onAction: (ForgetAction) -> Unit
) {
    // Both branches pass the same onAction, so only the framing differs by orientation and the
    // form's behaviour does not.
    if (isPortrait()) {
        PortraitForgetView(
            onAction = onAction
        )
    } else {
        LandingForgetView(
            onAction = onAction
        )
    }
}

@Composable
private fun LandingForgetView(
    onAction: (ForgetAction) -> Unit
) {
    HornySurface {
        // The header's back tap reaches the caller as ForgetAction.BackAction.
        Header(type = HeaderType.Forget()) { if (it is HeaderAction.BackAction) onAction(ForgetAction.BackAction) }
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The whole form is one lazy item, so it is composed as a single block and scrolls as
            // one unit inside the LazyColumn.
            item {
                SmallColumn {
                    Spacer(modifier = Modifier.height(20.dp))
                    BaseForgetView(onAction)
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }
}

@Composable
private fun PortraitForgetView(
    onAction: (ForgetAction) -> Unit
) {

    // The header's back tap is turned into ForgetAction.BackAction, which matches what the
    // landscape Header forwards.
    PortraitHeaderScrollLayout(
        TextHeader(
            title = StringValue.StringResource(R.string.forgot_password_header_text),
            showBack = true,
            onBackClick = { onAction(ForgetAction.BackAction) }
        )
    ) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(1.dp))
        ) {
            BaseForgetView(onAction)
        }

    }

}

@Composable
private fun BaseForgetView(
    onAction: (ForgetAction) -> Unit
) {
    // SubmitVerifier
    val verifier = rememberSubmitVerifier()
    // 账号
    val account = rememberInputState(validator = ::isValidEmail)
    // 密码
    val password = rememberInputState(validator = ::isValidPassword)
    // 确认密码
    val confirmPassword = rememberInputState(validator = {
        isValidConfirmPassword(it, password.first.value)
    })
    // 验证码
    val verifyCode = remember { mutableStateOf("") }
    // Keyed on the code text, so the derived value is rebuilt on each edit; any non-empty code
    // counts as valid, and no length or format is checked.
    val isVerifyCodeValid by remember(verifyCode.value) {
        derivedStateOf { verifyCode.value.isNotEmpty() }
    }

    // 确认按钮可以点击
    val canConfirm by remember {
        // Reset needs a ready token, valid account, password and confirmation, and a non-empty
        // code; if any one is false, the button stays disabled.
        derivedStateOf {
            verifier.tokenReady
                    && account.second.value
                    && password.second.value
                    && confirmPassword.second.value
                    && isVerifyCodeValid
        }
    }
    // 验证码倒计时
    var secondsLeft by remember { mutableIntStateOf(0) }
    val canSendVerify by remember {
        derivedStateOf {
            // Sending is blocked while the countdown runs, so after a send (secondsLeft = 60) the
            // button stays disabled until the counter reaches 0.
            verifier.tokenReady && account.second.value && secondsLeft == 0
        }
    }
    // 人机验证 WebView 重新加载计数
    var reloadWebView by remember { mutableIntStateOf(0) }
    // 控制密码输入框显示
    var showPassword by remember { mutableStateOf(false) }
    // 验证码超时倒计时
    LaunchedEffect(key1 = secondsLeft) {
        // The effect is keyed on secondsLeft, so each decrement relaunches it, giving one tick per
        // second; at 0 it does nothing and the countdown stops.
        if (secondsLeft > 0) {
            delay(1000)
            secondsLeft--
        }
    }


    AccountInput(
        placeholderString = stringResource(R.string.forgot_password_account_placeholder),
        accountState = account.first,
        isAccountValid = account.second
    )

    VerificationCodeInput(
        verifyCode = verifyCode,
        enableSendVerifyCode = canSendVerify,
        isVerifyCodeValid = isVerifyCodeValid,
        secondsLeft = secondsLeft,
        onVerifyCodeChanged = { verifyCode.value = it }
    ) {
        // The countdown starts and the send action goes out only inside the token callback, so
        // nothing is sent without a token.
        verifier.request { token, type ->
            secondsLeft = 60
            onAction.invoke(
                ForgetAction.OnSendVerifyCodeAction(
                    account = account.first.value,
                    tokenType = type,
                    token = token
                )
            )
            // The password fields appear after the first successful send, and nothing in this form
            // sets the flag back to false.
            showPassword = true

            // For the non-hCaptcha path, the used token is reset and the reload counter is bumped,
            // so the next request gets a fresh token.
            if (!verifier.isHCaptcha) {
                verifier.resetCf()
                reloadWebView++
            }
        }
    }

    AnimatedVisibility(
        visible = showPassword,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically()
    ) {
        Column {
            PasswordInputs(
                passwordState = password.first,
                isPasswordValid = password.second,
                confirmPasswordState = confirmPassword.first,
                isConfirmPasswordValid = confirmPassword.second
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    // Receives reloadWebView as reloadWebView, so every increment changes this input. A host failure is
    // reported upward as CloudFlareHostFail.
    SubmitVerifierAnchor(
        modifier = Modifier.fillMaxWidth(),
        verifier = verifier,
        reloadWebView = reloadWebView,
        onHostFail = {
            onAction(ForgetAction.CloudFlareHostFail)
        }
    )

    // Reset asks for a new token before sending. ResetAction carries the password, code and token,
    // but not the account.
    NormalButton(
        text = stringResource(R.string.forgot_password_send_btn),
        enabled = canConfirm,
        onClick = {
            verifier.request { token, type ->
                onAction(
                    ForgetAction.ResetAction(
                        password = password.first.value,
                        verifyCode = verifyCode.value,
                        tokenType = type,
                        token = token
                    )
                )
            }
        }
    )
}

@Preview
@Composable
fun ForgetViewPreview() {
    HornySDKTheme {
    }
}
