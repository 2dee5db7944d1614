/*
 * Groups an input field's height, side padding, border colour, text style and placeholder colour
 * into one comparable value.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class InputFieldStyle(
    val height: Dp,
    val horizontalPadding: Dp,
    val borderColor: Color,
    val textStyle: TextStyle,
    val placeholderColor: Color,
)
