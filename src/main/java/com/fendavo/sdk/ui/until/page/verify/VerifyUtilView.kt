/*
 * Compose building blocks for a verification form: a code field with a send button that shows a
 * countdown, an account field, and password plus confirmation fields, along with plain validators
 * and state helpers. Callers build each field's state with rememberInputState, which pairs the
 * text with a validity flag that updates whenever the text changes. The input composables write
 * typed text back into that mutable state and read the validity to show errors. Passwords need at
 * least 8 characters with a digit and a letter, so "abc12345" passes and "abcdefgh" fails.
 */
package com.fendavo.sdk.ui.until.page.verify

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.Patterns
import com.fendavo.sdk.ui.until.component.CommonInputField
import com.fendavo.sdk.ui.until.component.InputAccountEditText
import com.fendavo.sdk.ui.until.component.InputPasswordEditText
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.PasswordConfirmEditText
import com.fendavo.sdk.ui.until.component.TokenType

//输入框验证组件
@Composable
fun VerificationCodeInput(
    verifyCode: MutableState<String>,
    enableSendVerifyCode: Boolean,
    isVerifyCodeValid: Boolean,
    secondsLeft: Int = 0,
    onVerifyCodeChanged: (String) -> Unit,
    onClickVerifySend: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The weight lets the input take all width left after the 12dp spacer and the button,
        // which is capped at 120dp.
        Column(modifier = Modifier.weight(1f)) {
            // The error text and the placeholder use the same string resource, and the error shows
            // whenever the caller reports the code as invalid.
            CommonInputField(
                modifier = Modifier.fillMaxWidth(),
                text = verifyCode.value,
                onTextChange = onVerifyCodeChanged,
                errorText = stringResource(R.string.common_verfiy_code_empty_error),
                placeholderText = stringResource(R.string.common_verfiy_code_empty_error),
                isError = !isVerifyCodeValid,
            )
        }
        Spacer(Modifier.width(12.dp))
        // With secondsLeft at 42 the label reads "(42s)", and at 0 or below it shows the send
        // text; whether the button can be pressed depends only on enableSendVerifyCode.
        NormalButton(
            modifier = Modifier.widthIn(max = 120.dp),
            text = if (secondsLeft > 0) "(${secondsLeft}s)" else stringResource(R.string.forgot_password_send_verfiy_btn),
            enabled = enableSendVerifyCode,
            onClick = { onClickVerifySend() },
        )
    }
}

// Account Input
@Composable
fun AccountInput(
    placeholderString: String? = stringResource(R.string.register_account_placeholder),
    enabled: Boolean = true,
    accountState: MutableState<String>,
    isAccountValid: State<Boolean>,
) {
    // The first state passed in is kept across recompositions
    val account = remember { accountState }
    // Edits go into the remembered state, so any validity derived from that state recomputes on
    // the next read.
    InputAccountEditText(
        placeholderText = placeholderString.orEmpty(),
        enabled = enabled,
        email = account.value,
        isEmailValid = isAccountValid.value,
        onEmailChange = { account.value = it }
    )
}

// Password Inputs
@Composable
fun PasswordInputs(
    passwordState: MutableState<String>,
    isPasswordValid: State<Boolean>,
    confirmPasswordState: MutableState<String>,
    isConfirmPasswordValid: State<Boolean>,
) {
    InputPasswordEditText(
        placeholderText = stringResource(R.string.register_password_placeholder),
        password = passwordState.value,
        onPasswordChange = { passwordState.value = it },
        isPasswordValid = isPasswordValid.value,
    )

    // The confirmation field shows no mismatch on its own; its error state comes only from
    // isConfirmPasswordValid.
    PasswordConfirmEditText(
        placeholderText = stringResource(R.string.register_password_confirm_placeholder),
        confirmPassword = confirmPasswordState.value,
        isConfirmPasswordValid = isConfirmPasswordValid.value,
        onConfirmPasswordChange = { confirmPasswordState.value = it }
    )
}

// 邮箱验证
fun isValidEmail(email: String): Boolean =
    Patterns.email.matcher(email).matches()

// 密码验证
fun isValidPassword(password: String): Boolean =
    password.length >= 8 &&
            password.any { it.isDigit() } &&
            password.any { it.isLetter() }

// 密码确认时的验证
fun isValidConfirmPassword(confirmPassword: String, password: String): Boolean =
    confirmPassword == password && isValidPassword(confirmPassword)

// 校验规则，可被外部set更新
@Composable
fun rememberInputState(
    initialValue: String = "",
    validator: (String) -> Boolean
): Pair<MutableState<String>, State<Boolean>> {
    // Because remember has no key, initialValue is used only on the first composition, and later
    // values are ignored.
    val value = remember { mutableStateOf(initialValue) }
    // The validator captured on the first composition is used for the life of this call site and
    // reruns only when the states it reads change.
    val isValid = remember { derivedStateOf { validator(value.value) } }
    return value to isValid
}

@Composable
fun rememberTokenState(): Pair<MutableState<String>, MutableState<TokenType>> {
    val token = remember { mutableStateOf("") }
    // A new token starts empty with type CF until the caller sets it.
    val tokenType = remember { mutableStateOf<TokenType>(TokenType.CF) }
    return token to tokenType
}
