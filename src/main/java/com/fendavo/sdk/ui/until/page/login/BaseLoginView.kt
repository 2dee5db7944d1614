/*
 * Shows a login form only after a puzzle check succeeds, keeping all input in local remembered
 * state and reporting every user intent through the single onAction callback. Email and password
 * feed derived validity states that enable the submit button. The submit button supplies a token
 * and token type, which are sent with the current email, password and remember flag as a
 * LoginConfirmAction. The puzzle's callback must set isNotRobot before any of the form is
 * composed.
 */
package com.fendavo.sdk.ui.until.page.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fendavo.sdk.R
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.domain.usecase.account.usecase.GetRememberAccountUseCase
import com.fendavo.sdk.presentation.util.Patterns
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.BodyMediumText
import com.fendavo.sdk.ui.until.component.InputAccountEditText
import com.fendavo.sdk.ui.until.component.InputPasswordEditText
import com.fendavo.sdk.ui.until.component.NormalDivider
import com.fendavo.sdk.ui.until.component.SmallColumn
import com.fendavo.sdk.ui.until.component.TokenState
import com.fendavo.sdk.ui.until.component.tokenview.VerifySubmitButton
import com.fendavo.sdk.ui.verify.PuzzleVerifyView

@Composable
fun BaseLoginView(
    tokenState: TokenState,
    loginBtnText: String = stringResource(R.string.common_login_text),
    onAction: (LoginAction) -> Unit,
) {
    // The initial email comes from GetRememberAccountUseCase, run only on first composition
    // because the remember block has no keys.
    var email by remember { mutableStateOf(GetRememberAccountUseCase().execute()) }
    // derivedStateOf tracks its reads of email, so validity is recomputed on each edit even though
    // the outer remember has no key.
    val isEmailValid = remember { derivedStateOf { Patterns.email.matcher(email).matches() } }
    var rememberEmail by remember { mutableStateOf(true) }

    var password by remember { mutableStateOf("") }
    // At least 8 characters with at least one letter and one digit
    val isPasswordValid =
        remember { derivedStateOf { password.length >= 8 && password.any { it.isLetter() } && password.any { it.isDigit() } } }
    // Both checks must hold: a valid email with "abc12345" enables login, while "abcdefgh" (no
    // digit) or "abc1234" (seven characters) keeps it disabled.
    val canLogin = remember { derivedStateOf { isEmailValid.value && isPasswordValid.value } }
    // Starts false, so a fresh composition always shows the puzzle first; nothing here sets it
    // back to false once it is true.
    var isNotRobot by remember { mutableStateOf(false) }

    if (!isNotRobot) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Only a solved puzzle changes this view: it sets isNotRobot, and the next
            // recomposition replaces the puzzle with the form.
            PuzzleVerifyView(
                onVerificationSuccess = {
                    isNotRobot = true
                }
            )
        }
    } else {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SmallColumn {
                Spacer(modifier = Modifier.height(23.dp))
                // Each edit writes straight into email, which re-runs isEmailValid and, through
                // it, canLogin.
                InputAccountEditText(
                    email = email,
                    isEmailValid = isEmailValid.value,
                    onEmailChange = { email = it }
                )
                // The field receives the live validity flag, which is false until the password has
                // eight characters including a letter and a digit.
                InputPasswordEditText(
                    password = password,
                    isPasswordValid = isPasswordValid.value,
                    onPasswordChange = { password = it }
                )
                // Tapping the whole row flips rememberEmail, and so does tapping the icon through
                // its own clickable; both change the same flag.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = { rememberEmail = !rememberEmail }
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(5.dp))
                    // The drawable follows rememberEmail, and the unselected drawable stands in as
                    // the placeholder while the image loads.
                    AsyncImage(
                        model = if (rememberEmail) R.drawable.ic_cela_select_s else R.drawable.ic_cela_select_n,
                        contentDescription = null,
                        modifier = Modifier
                            .size(15.dp)
                            .clickable(onClick = { rememberEmail = !rememberEmail }),
                        placeholder = painterResource(R.drawable.ic_cela_select_n)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    // The label colour depends on orientation: the theme's onBackground in
                    // portrait, colorNoD2 otherwise.
                    BodyMediumText(
                        text = stringResource(R.string.login_remember_text),
                        color = if (isPortrait()) MaterialTheme.colorScheme.onBackground else colorNoD2
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The button is enabled only while canLogin is true. The two web-view callbacks
                // map to CloudFlareFail and CloudFlareHostFail. The trailing lambda reads email,
                // password and rememberEmail when it runs, so it sends the values current at that
                // moment.
                VerifySubmitButton(
                    text = loginBtnText,
                    formValid = canLogin.value,
                    modifier = Modifier
                        .fillMaxWidth(),
                    reloadWebView = tokenState.reTryWebView,
                    onFailCall = { onAction(LoginAction.CloudFlareFail) },
                    onHostFail = { onAction(LoginAction.CloudFlareHostFail) },
                ) { token, tokenType ->
                    onAction(
                        LoginAction.LoginConfirmAction(
                            token = token,
                            email = email,
                            password = password,
                            isSaveEmail = rememberEmail,
                            tokenType = tokenType
                        )
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                NormalDivider()
                Spacer(modifier = Modifier.height(20.dp))
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The register link and its "|" separator appear only when Config.IS_SHOW_REGISTER
                // is set. The forgot-password link is always shown.
                if (Config.IS_SHOW_REGISTER) {
                    BodyMediumText(modifier = Modifier.clickable(
                        onClick = { onAction(LoginAction.RegisterAction) }),
                        text = stringResource(R.string.login_register_btn),
                        color = MaterialTheme.colorScheme.primary
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    BodyMediumText(text = "|", color = colorNoD2)
                    Spacer(modifier = Modifier.width(10.dp))
                }
                // Tapping the link sends ForgetAction without passing the typed email.
                BodyMediumText(modifier = Modifier.clickable(
                    onClick = { onAction(LoginAction.ForgetAction) }),
                    text = stringResource(R.string.login_forgot_password_btn),
                    color = MaterialTheme.colorScheme.primary
                )
            }
            Spacer(modifier = Modifier.height(25.dp))
        }
    }
}
