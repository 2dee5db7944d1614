/*
 * Renders the registration form's account and password inputs, in that order; it keeps no state,
 * passing each edit up through the caller's callbacks and showing validity flags the caller
 * computes.
 */
package com.fendavo.sdk.ui.until.page.register

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.until.component.InputAccountEditText
import com.fendavo.sdk.ui.until.component.InputPasswordEditText

@Composable
internal fun SimplifyRegisterAccountInputFields(
    email: String,
    onEmailChange: (String) -> Unit,
    isEmailValid: Boolean,
    password: String,
    onPasswordChange: (String) -> Unit,
    isPasswordValid: Boolean
) {
    // Looked up on each composition, so the hint text tracks the active locale.
    val accountPlaceholder = stringResource(R.string.register_account_placeholder)

    InputAccountEditText(
        email = email,
        isEmailValid = isEmailValid,
        placeholderText = accountPlaceholder,
        onEmailChange = { onEmailChange(it) },
    )

    InputPasswordEditText(
        password = password,
        isPasswordValid = isPasswordValid,
        onPasswordChange = { onPasswordChange(it) },
    )
}
