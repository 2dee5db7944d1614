/*
 * Renders the email verification screen: a read-only field showing the state's email, a code input
 * with a send button and a resend countdown, a verifier anchor, and a confirm button. Sending and
 * confirming both first ask the submit verifier for a token. Only inside its callback do they
 * report an action through onAction, carrying the email, the token type and the token. Compose
 * state holds the typed code, the countdown seconds and a reload counter for the anchor.
 */
package com.fendavo.sdk.ui.until.page.verify

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.verify.VerifyEmailAction
import com.fendavo.sdk.presentation.util.verify.VerifyEmailState
import com.fendavo.sdk.ui.theme.HornySDKTheme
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
internal fun VerifyEmailView(
    verifyEmailState: VerifyEmailState,
    onAction: (VerifyEmailAction) -> Unit
) {
    // One verifier is shared by both buttons and by SubmitVerifierAnchor below, and its tokenReady
    // flag gates both buttons, so nothing can be sent until the anchor has produced a token.
    val verify = rememberSubmitVerifier()
    // Seeded with the state's email; account.second's value is read as a boolean in both button
    // gates below.
    val account = rememberInputState(verifyEmailState.email) { it.isNotEmpty() }
    val verifyCode = remember { mutableStateOf("") }
    val isVerifyCodeValid = remember(verifyCode.value) {
        derivedStateOf {
            verifyCode.value.isNotEmpty()
        }
    }
    // Confirm is enabled only when a token is ready, account.second is true and the code is
    // non-empty.
    val canConfirm = remember {
        derivedStateOf {
            verify.tokenReady && account.second.value && isVerifyCodeValid.value
        }
    }
    //倒计时
    val seconds = remember { mutableIntStateOf(0) }
    // Matches the confirm gate but checks the countdown instead of the code, so sending stays
    // disabled while seconds is above zero.
    val canSendVerify = remember {
        derivedStateOf {
            verify.tokenReady && account.second.value && seconds.intValue == 0
        }
    }
    //重新刷新cloud flare
    val reloadWebView = remember {
        mutableIntStateOf(0)
    }
    // Keyed on seconds, so each decrement relaunches the effect. After a send sets 60, it counts
    // down about once a second to 0 and then stops because the guard fails.
    LaunchedEffect(seconds.intValue) {
        if (seconds.intValue > 0) {
            delay(1000)
            seconds.intValue--
        }
    }
    val showPassword = remember { mutableStateOf(false) }
    HornySurface {
        Header(type = HeaderType.VerifyEmail(), onAction = { if (it is HeaderAction.BackAction) onAction(VerifyEmailAction.BackAction) })
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                SmallColumn {
                    Spacer(modifier = Modifier.height(20.dp))
                    AccountInput(
                        placeholderString = stringResource(id = R.string.forgot_password_account_placeholder),
                        enabled = false,
                        accountState = account.first,
                        isAccountValid = account.second,
                    )
                    VerificationCodeInput(
                        verifyCode = verifyCode,
                        secondsLeft = seconds.intValue,
                        enableSendVerifyCode = canSendVerify.value,
                        isVerifyCodeValid = isVerifyCodeValid.value,
                        onVerifyCodeChanged = { verifyCode.value = it },
                        onClickVerifySend = {
                            verify.request { token, type ->
                                seconds.intValue = 60
                                onAction(
                                    VerifyEmailAction.OnSendVerifyCodeAction(
                                        account.first.value,
                                        type,
                                        token
                                    )
                                )

                                showPassword.value = true
                                // On the non-hCaptcha path the token is reset with resetCf and
                                // reloadWebView is bumped. The anchor receives this counter as its
                                // reloadWebView, so it is recomposed with a new value and can supply a
                                // fresh token for the confirm step.
                                if (!verify.isHCaptcha) {
                                    verify.resetCf()
                                    reloadWebView.intValue += 1
                                }
                            }
                        }
                    )
                    // The trailing lambda reports CloudFlareHostFail when the anchor invokes it.
                    SubmitVerifierAnchor(
                        verifier = verify,
                        modifier = Modifier.fillMaxWidth(),
                        reloadWebView = reloadWebView.intValue
                    ) {
                        onAction(VerifyEmailAction.CloudFlareHostFail)
                    }
                    // Confirm requests its own token rather than reusing the one from sending,
                    // then sends the email, the typed code, the type and the token in
                    // VerifyAction.
                    NormalButton(
                        text = stringResource(id = R.string.common_ok_btn),
                        enabled = canConfirm.value,
                        onClick = {
                            verify.request { token, type ->
                                onAction(VerifyEmailAction.VerifyAction(account.first.value, verifyCode.value, type, token))
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }

    }
}

/**
 * Preview wrapper using a default state and an action handler that ignores every action.
 */
@Composable
fun RegisterViewPreview() {
    HornySDKTheme {
        VerifyEmailView(
            VerifyEmailState()
        ) {

        }
    }
}
