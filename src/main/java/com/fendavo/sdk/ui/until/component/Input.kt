/*
 * Builds the app's rounded text inputs, password fields, a birthday date button and the date
 * dialog behind it. The specialised fields pick an error message from their own checks and then
 * hand everything to CommonInputField, which draws the field and decides whether to show that
 * message using only the caller's validity flag. The caller owns the text: each field reports
 * edits through a callback and shows whatever text it is given back. Each field also emits the
 * error hint and spacers after its box without a container of its own, so the caller's layout
 * stacks them.
 */
package com.fendavo.sdk.ui.until.component

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.Patterns
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.getColor11
import com.fendavo.sdk.ui.theme.getColor7
import com.fendavo.sdk.ui.theme.getColorNoD2
import com.fendavo.sdk.ui.theme.withFullLineHeight
import com.fendavo.sdk.ui.until.isPortrait
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Preset for the fieldStyle parameter: when passed, it replaces CommonInputField's default 40dp
 * height, 12dp padding, orientation-based border colour, bodyMedium text and placeholder colour.
 */
val invoiceInputFieldStyle = InputFieldStyle(
    height = 48.dp,
    horizontalPadding = 20.dp,
    borderColor = SdkColor.dividerDefault,
    textStyle = SdkTypography.body1.withFullLineHeight(),
    placeholderColor = SdkColor.fontSecondary
)

/**
 * The message is chosen here, but whether it shows depends only on isEmailValid. For example, an
 * empty email picks the empty message, and it appears only if the caller also passes false.
 */
@Composable
fun InputAccountEditText(
    modifier: Modifier = Modifier.fillMaxWidth(),
    placeholderText: String = stringResource(R.string.login_account_placeholder),
    enabled: Boolean = true,
    email: String,
    isEmailValid: Boolean,
    shape: Shape = RoundedCornerShape(100),
    reserveErrorSpace: Boolean = true,
    fieldStyle: InputFieldStyle? = null,
    onEmailChange: (String) -> Unit
) {
    val errorTextInvaild = stringResource(R.string.common_account_invaild_error)
    val errorTextEmpty = stringResource(R.string.common_account_empty_error)

    // Emptiness is checked before the pattern, so an empty string always gets the empty message
    // rather than the invalid one.
    val errorText = when {
        email.isEmpty() -> errorTextEmpty
        !Patterns.email.matcher(email).matches() -> errorTextInvaild
        else -> ""
    }
    // This passes errorText by position, which works because it sits in CommonInputField's own
    // errorText slot. The email keyboard type replaces that function's password keyboard default.
    CommonInputField(
        modifier = modifier,
        text = email,
        onTextChange = onEmailChange,
        placeholderText = placeholderText,
        errorText,
        enabled = enabled,
        isError = !isEmailValid,
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Email
        ),
        shape = shape,
        reserveErrorSpace = reserveErrorSpace,
        fieldStyle = fieldStyle
    )
}


/**
 * Edits pass through CommonInputField's 20-character limit and trim, so a password with leading or
 * trailing spaces reaches onPasswordChange without them.
 */
@Composable
fun InputPasswordEditText(
    modifier: Modifier = Modifier.fillMaxWidth(),
    placeholderText: String = stringResource(R.string.register_password_placeholder),
    password: String,
    onPasswordChange: (String) -> Unit,
    isPasswordValid: Boolean
) {
    // Visibility is local to this composable; EyeIconButton flips it and the transformation below
    // follows.
    val isShowPassword = remember { mutableStateOf(false) }

    // derivedStateOf reruns only when isShowPassword changes, and each switch back to hidden
    // builds a new PasswordVisualTransformation.
    val visualTransformation = remember {
        androidx.compose.runtime.derivedStateOf {
            if (isShowPassword.value) VisualTransformation.None
            else PasswordVisualTransformation()
        }
    }

    val errorTextRule = stringResource(R.string.common_password_rule_error)
    val errorTextEmpty = stringResource(R.string.common_password_empty_error)

    // Only the message is chosen from the pattern here; the red hint itself follows
    // isPasswordValid from the caller.
    val errorText = when {
        password.isEmpty() -> errorTextEmpty
        !Patterns.password.matcher(password).matches() -> errorTextRule
        else -> ""
    }

    CommonInputField(
        modifier = modifier,
        text = password,
        onTextChange = onPasswordChange,
        placeholderText = placeholderText,
        errorText = errorText,
        isError = !isPasswordValid,
        textLengthLimit = 20,
        visualTransformation = visualTransformation.value,
        iconEnd = {
            EyeIconButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                isShowPassword = isShowPassword.value,
                onShowPasswordChange = { isShowPassword.value = !isShowPassword.value }
            )
        }
    )
}

/**
 * Unlike the password field there is no pattern check: apart from emptiness, the message depends
 * only on the caller's isConfirmPasswordValid.
 */
@Composable
fun PasswordConfirmEditText(
    placeholderText: String = stringResource(R.string.register_password_confirm_placeholder),
    modifier: Modifier = Modifier.fillMaxWidth(),
    confirmPassword: String,
    isConfirmPasswordValid: Boolean,
    onConfirmPasswordChange: (String) -> Unit
) {
    val isShowPassword = remember { mutableStateOf(false) }

    val visualTransformation = remember {
        androidx.compose.runtime.derivedStateOf {
            if (isShowPassword.value) VisualTransformation.None
            else PasswordVisualTransformation()
        }
    }

    val errorTextConfirmNotMatch =
        stringResource(R.string.register_password_confirm_not_match_error)

    val errorTextConfirmEmpty =
        stringResource(R.string.register_password_confirm_empty_error)

    val errorText =
        when {
            confirmPassword.isEmpty() -> errorTextConfirmEmpty
            !isConfirmPasswordValid -> errorTextConfirmNotMatch
            else -> ""
        }

    // The eye button gets the same toggle as the password field, plus focusable(false) on its
    // modifier.
    CommonInputField(
        modifier = modifier,
        text = confirmPassword,
        onTextChange = onConfirmPasswordChange,
        placeholderText = placeholderText,
        errorText = errorText,
        isError = !isConfirmPasswordValid,
        textLengthLimit = 20,
        visualTransformation = visualTransformation.value,
        iconEnd = {
            EyeIconButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .focusable(false),
                isShowPassword = isShowPassword.value,
                onShowPasswordChange = { isShowPassword.value = !isShowPassword.value }
            )
        }
    )
}

/**
 * Shows the open-eye icon while the password is visible and the closed one otherwise.
 * contentDescription is null, so the button has no spoken label.
 */
@Composable
fun EyeIconButton(
    modifier: Modifier = Modifier,
    isShowPassword: Boolean,
    onShowPasswordChange: () -> Unit
) {
    IconButton(
        onClick = onShowPasswordChange,
        modifier = modifier,
    ) {
        Icon(
            painter = if (isShowPassword) painterResource(R.drawable.ic_cela_eye) else painterResource(
                R.drawable.ic_cela_eye_closed
            ),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = getColorNoD2()
        )
    }
}

/**
 * Draws a single-line text field inside a bordered box, with an optional end icon drawn over it,
 * followed by an optional error hint and spacing. Every setting falls back to a fixed default when
 * fieldStyle is null. Edits longer than textLengthLimit are ignored; the rest are trimmed before
 * reaching onTextChange.
 */
@Composable
fun CommonInputField(
    modifier: Modifier = Modifier,
    text: String,
    onTextChange: (String) -> Unit,
    placeholderText: String,
    errorText: String,
    enabled: Boolean = true,
    isError: Boolean,
    textLengthLimit: Int = 50,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        autoCorrect = false,
        keyboardType = KeyboardType.Password
    ),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    shape: Shape = RoundedCornerShape(100),
    reserveErrorSpace: Boolean = true,
    fieldStyle: InputFieldStyle? = null,
    iconEnd: (@Composable BoxScope.() -> Unit)? = null
) {

    // Height is fixed, not a minimum, so the single-line text is centred in this 40dp (or styled)
    // strip.
    val height: Dp = fieldStyle?.height ?: 40.dp
    // Padding comes after the border, so the horizontal inset sits inside the outline. With no
    // style, isPortrait() picks getColor11 or getColorNoD2 for the border.
    val boxModifier = modifier
        .height(height)
        .border(
            1.dp, fieldStyle?.borderColor ?: if (isPortrait()) getColor11() else getColorNoD2(),
            shape = shape
        )
        .padding(horizontal = fieldStyle?.horizontalPadding ?: 12.dp, vertical = 0.dp)

    // 文字样式
    val textStyle = fieldStyle?.textStyle?.copy(color = SdkColor.fontPrimary)
        ?: MaterialTheme.typography.bodyMedium

    // 自定义光标颜色
    val cursorBrush = SolidColor(MaterialTheme.colorScheme.onBackground)
    // Input longer than the limit is dropped; accepted input is trimmed
    val onValueChange = remember(textLengthLimit, onTextChange) {
        { input: String ->
            if (input.length <= textLengthLimit) {
                // The length check runs before the trim. With the 20 limit, a 21st character is
                // dropped even if it is a space, while " abc " passes and reaches the caller as
                // "abc".
                onTextChange(input.trim())
            }
        }
    }

    // The BoxScope receiver lets iconEnd call align, as EyeIconButton's CenterEnd does.
    Box(modifier = boxModifier, contentAlignment = Alignment.CenterStart) {

        val textModifier = Modifier
            .align(Alignment.CenterStart)
            .fillMaxWidth()
            .padding(0.dp)

        
        BasicTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = textModifier,
            enabled = enabled,
            textStyle = textStyle,
            singleLine = true,
            keyboardOptions = keyboardOptions,
            visualTransformation = visualTransformation,
            cursorBrush = cursorBrush,
            decorationBox = { innerTextField ->
                if (text.isEmpty()) {
                    // The placeholder uses the style's textStyle as given, while typed text above
                    // gets its colour replaced with fontPrimary.
                    val placeholderStyle = fieldStyle?.textStyle ?: MaterialTheme.typography.bodyMedium
                    // The placeholder is drawn before innerTextField, so the cursor and any typed
                    // text layer over it; it is dropped as soon as text is non-empty.
                    val placeholderColor = fieldStyle?.placeholderColor ?: if (isPortrait()) getColor11() else getColorNoD2()
                    Text(
                        text = placeholderText,
                        color = placeholderColor,
                        style = placeholderStyle
                    )
                }
                innerTextField()
            }
        )

        // Invoked after the text field, so the icon stacks above the field's end.
        iconEnd?.invoke(this)
    }
    // With reserveErrorSpace, 20dp is kept when there is no error and the hint plus 4dp when there
    // is. With it off, nothing follows the box when valid.
    if (isError) {
        ErrorHintText(text = errorText)
        if (reserveErrorSpace) {
            Spacer(modifier = Modifier.height(4.dp))
        }
    } else if (reserveErrorSpace) {
        // 错误提示占位
        Spacer(modifier = Modifier.height(4.dp + 16.dp))
    }
}

/**
 * Multi-line-capable variant: the box has no fixed height, and the text field grows from minHeight
 * instead. Input is not trimmed, autocorrect is on by default, and the error space is always
 * reserved.
 */
@Composable
fun BigCommonInputField(
    modifier: Modifier = Modifier,
    text: String,
    onTextChange: (String) -> Unit,
    minHeight: Dp = 120.dp,
    placeholderText: String,
    errorText: String,
    enabled: Boolean = true,
    isError: Boolean,
    shape: Shape = RoundedCornerShape(100),
    contentAlignment: Alignment = Alignment.CenterStart,
    textLengthLimit: Int = 50,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        autoCorrect = true
    ),
    singleLine: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    verticalPadding: Dp = 0.dp,
    iconEnd: (@Composable BoxScope.() -> Unit)? = null
) {

    // Only vertical padding is configurable here; the horizontal inset is fixed at 12dp inside the
    // border.
    val boxModifier = modifier
        .border(
            1.dp, if (isPortrait()) getColor11() else getColorNoD2(),
            shape = shape
        )
        .padding(horizontal = 12.dp, vertical = verticalPadding)

    val textStyle = MaterialTheme.typography.bodyMedium

    // 自定义光标颜色
    val cursorBrush = SolidColor(MaterialTheme.colorScheme.onBackground)
    // Same length gate as CommonInputField, but accepted input reaches onTextChange unchanged,
    // spaces included.
    val onValueChange = remember(textLengthLimit, onTextChange) {
        { input: String ->
            if (input.length <= textLengthLimit) {
                onTextChange(input)
            }
        }
    }
    Box(modifier = boxModifier, contentAlignment = contentAlignment) {

        // contentAlignment positions both the box content and the text field, so a TopStart value
        // lets multi-line text start at the top of the minimum height.
        val textModifier = Modifier
            .align(contentAlignment)
            .fillMaxWidth()
            .defaultMinSize(minHeight = minHeight)
            .padding(horizontal = 0.dp, vertical = 0.dp)

        BasicTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = textModifier,
            enabled = enabled,
            textStyle = textStyle,
            singleLine = singleLine,
            keyboardOptions = keyboardOptions,
            visualTransformation = visualTransformation,
            cursorBrush = cursorBrush,
            decorationBox = { innerTextField ->
                if (text.isEmpty()) {

                    // The placeholder reuses bodyMedium with the same orientation-based colour as
                    // the border.
                    val placeholderColor =
                        if (isPortrait()) getColor11() else getColorNoD2()
                    Text(
                        text = placeholderText,
                        color = placeholderColor,
                        style = textStyle
                    )

                }
                innerTextField()
            }
        )

        iconEnd?.invoke(this)
    }
    // Unlike CommonInputField there is no reserveErrorSpace switch, so the 4dp or 20dp spacer is
    // always emitted.
    if (isError) {
        ErrorHintText(text = errorText)
        Spacer(modifier = Modifier.height(4.dp))
    } else {
        Spacer(modifier = Modifier.height(4.dp + 16.dp))
    }
}

/**
 * Shows the chosen birthday, or a placeholder, in a clickable pill that opens a system date
 * dialog. The caller keeps the date and receives picks through onBirthdayChange.
 */
@Composable
fun DatePickerButton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    birthday: Date?,
    onBirthdayChange: (Date) -> Unit,
    isError: Boolean
) {
    // The formatter is rebuilt on every recomposition and uses the device's default locale for the
    // digits.
    val outputFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    val errorText = stringResource(R.string.register_birthday_empty_error)
    val dateText =
        birthday?.let {
            outputFormat.format(it)
        } ?: stringResource(R.string.register_birthday_placeholder)
    val context = LocalContext.current
    // The flag blocks a second dialog while one is open; showDatePicker resets it through
    // onDismiss(false) on both a pick and a dismissal.
    val isDatePickerShown = remember { mutableStateOf(false) }

    // Clip comes before clickable, so the press ripple stays inside the rounded shape. getColor7
    // marks the border on error.
    val boxModifier = modifier
        .height(40.dp)
        .border(1.dp, if (isError) getColor7() else getColorNoD2(), RoundedCornerShape(100))
        .clip(RoundedCornerShape(100))
        .clickable {
            if (!isDatePickerShown.value) {
                isDatePickerShown.value = true
                // The dialog opens on the current birthday, or on today's date when none is set.
                showDatePicker(
                    context = context,
                    date = birthday ?: Date(),
                    onDateSelected = {
                        onBirthdayChange(it)
                    },
                    onDismiss = {
                        isDatePickerShown.value = it
                    }
                )
            }
        }

    // The placeholder text is tinted with getColorNoD2, and a set date uses onBackground.
    val textColor = if (birthday == null) {
        getColorNoD2()
    } else {
        MaterialTheme.colorScheme.onBackground
    }

    // Padding is added after clickable, so the whole pill, including its inner margin, responds to
    // taps.
    Box(modifier = boxModifier.padding(horizontal = 12.dp), contentAlignment = Alignment.CenterStart) {
        BodyMediumText(text = dateText, color = textColor)
    }
    if (isError) {
        ErrorHintText(text = errorText)
        Spacer(modifier = Modifier.height(4.dp))
    } else {
        Spacer(modifier = Modifier.height(4.dp + 16.dp))
    }
}


/**
 * Opens a DatePickerDialog and reports back only through callbacks; the function returns as soon
 * as the dialog is shown.
 */
fun showDatePicker(
    context: Context,
    date: Date,
    onDateSelected: (Date) -> Unit,
    onDismiss: (Boolean) -> Unit
) {
    // The calendar is seeded with the given date and reused in the pick callback.
    val calendar = Calendar.getInstance()
    calendar.time = date

    // Calendar.MONTH is zero-based, as is the month DatePickerDialog expects, so the value is
    // passed through unchanged.
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val day = calendar.get(Calendar.DAY_OF_MONTH)

    val datePickerDialog = DatePickerDialog(
        context,
        { _, selectedYear, selectedMonth, selectedDay ->
            calendar.set(selectedYear, selectedMonth, selectedDay)
            // set(year, month, day) leaves the time-of-day fields from the seed date, so the
            // returned Date keeps that time.
            val selectedDate = calendar.time
            onDateSelected(selectedDate)
            // This also clears the shown flag on a pick. The dismiss listener below may report
            // false again, which leaves the flag unchanged.
            onDismiss(false)

        },
        year,
        month,
        day
    )

    // Covers cancelling or tapping outside, so the button can open the dialog again.
    datePickerDialog.setOnDismissListener {
        onDismiss(false)
    }

    datePickerDialog.show()
}


/**
 * Relies on the caller's isCodeValid and, apart from emptiness, does no check of its own. It keeps
 * CommonInputField's defaults: a 50-character limit, trimming and the password keyboard type.
 */
@Composable
fun InvoiceCodeInput(
    modifier: Modifier = Modifier.fillMaxWidth(),
    placeholderText: String = stringResource(R.string.deposit_invoice_barcode_placeholder),
    code: String,
    isCodeValid: Boolean,
    shape: Shape = RoundedCornerShape(100),
    reserveErrorSpace: Boolean = true,
    fieldStyle: InputFieldStyle? = null,
    onCodeChange: (String) -> Unit
) {

    val errorTextInvaild = stringResource(R.string.deposit_invoice_code_invaild)
    val errorTextEmpty = stringResource(R.string.deposit_invoice_code_empty)

    // Empty input takes precedence, so a caller flagging an empty code shows the empty message.
    val errorText = when {
        code.isEmpty() -> errorTextEmpty
        !isCodeValid -> errorTextInvaild
        else -> ""
    }
    CommonInputField(
        modifier = modifier,
        text = code,
        onTextChange = onCodeChange,
        placeholderText = placeholderText,
        errorText = errorText,
        isError = !isCodeValid,
        shape = shape,
        reserveErrorSpace = reserveErrorSpace,
        fieldStyle = fieldStyle
    )
}


@Preview
@Composable
fun PreviewInputAccountEditText() {
    // The preview's validity is computed once from this sample string with Patterns.email.
    var email = "test@mail.example"

    InputAccountEditText(
        email = email,
        onEmailChange = { email = it },
        isEmailValid = Patterns.email.matcher(email).matches()
    )
}

@Preview
@Composable
fun PreviewPasswordEditText() {
    var password = "Password123"

    // derivedStateOf reads the local password, and the result is passed in as isPasswordValid,
    // which drives the field's isError.
    val isPasswordValid by remember {
        derivedStateOf {
            password.length >= 8 && password.any { it.isLetter() } && password.any { it.isDigit() }
        }
    }

    InputPasswordEditText(
        password = password,
        onPasswordChange = { password = it },
        isPasswordValid = isPasswordValid
    )
}


@Preview
@Composable
fun PreviewPasswordConfirmEditText() {
    val password = "Password123"

    var confirmPassword = "Password123"

    // With both samples equal this yields true, so the field shows no hint and reserves the 20dp
    // spacer.
    val isConfirmPasswordValid by remember {
        derivedStateOf {
            password == confirmPassword
        }
    }

    PasswordConfirmEditText(
        isConfirmPasswordValid = isConfirmPasswordValid,
        confirmPassword = confirmPassword,
        onConfirmPasswordChange = { confirmPassword = it }
    )
}
