/*
 * Lays out the register form's inputs in a fixed order: email, password, confirmation, then
 * birthday. Each input gets its current value and validity flag from the caller, and edits go
 * straight back through the matching callback. The composable keeps no state of its own, so the
 * caller must hold the values and recompose with the new ones.
 */
package com.fendavo.sdk.ui.until.page.register

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.until.component.DatePickerButton
import com.fendavo.sdk.ui.until.component.InputAccountEditText
import com.fendavo.sdk.ui.until.component.InputPasswordEditText
import com.fendavo.sdk.ui.until.component.PasswordConfirmEditText
import java.util.Date

/**
 * Email, password, password confirmation and birthday input fields of the register form.
 */
@Composable
fun RegisterAccountInputFields(
    email: String,
    onEmailChange: (String) -> Unit,
    isEmailValid: Boolean,
    password: String,
    onPasswordChange: (String) -> Unit,
    isPasswordValid: Boolean,
    confirmPassword: String,
    onConfirmPasswordChange: (String) -> Unit,
    isConfirmPasswordValid: Boolean,
    birthday: Date?,
    onBirthdayChange: (Date) -> Unit,
    isBirthdayValid: Boolean,
) {
    // Each email edit is forwarded unchanged through a wrapping lambda, and the same pattern is
    // used for both password fields.
    InputAccountEditText(
        placeholderText = stringResource(R.string.register_account_placeholder),
        email = email,
        onEmailChange = { onEmailChange(it) },
        isEmailValid = isEmailValid,
    )
    InputPasswordEditText(
        password = password,
        onPasswordChange = { onPasswordChange(it) },
        isPasswordValid = isPasswordValid,
    )
    PasswordConfirmEditText(
        confirmPassword = confirmPassword,
        isConfirmPasswordValid = isConfirmPasswordValid,
        onConfirmPasswordChange = { onConfirmPasswordChange(it) },
    )
    // The picker expects an error flag, so the validity flag is inverted here. The date callback
    // is passed directly because its type already matches.
    DatePickerButton(
        birthday = birthday,
        onBirthdayChange = onBirthdayChange,
        isError = !isBirthdayValid,
    )
}
