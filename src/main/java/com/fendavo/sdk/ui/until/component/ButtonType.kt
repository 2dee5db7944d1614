/*
 * What a button shows and does, as a value a view state can carry, and the styles ButtonView
 * draws it in.
 */
package com.fendavo.sdk.ui.until.component

import com.fendavo.sdk.presentation.util.StringValue

enum class ButtonType { Normal, Holo, Neg }

data class Button(
    val text: StringValue,
    val type: ButtonType = ButtonType.Normal,
    val isEnable: Boolean = true,
    val onClick: () -> Unit = {},
)
