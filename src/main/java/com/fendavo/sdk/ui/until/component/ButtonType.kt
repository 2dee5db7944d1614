/*
 * What a button shows and does, as a value a view state can carry, and the styles ButtonView
 * draws it in.
 */
package com.fendavo.sdk.ui.until.component

import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

enum class ButtonType { Normal, Holo, Neg }

/** Serialised with the result view state; the click action stays in memory only. */
@Serializable
data class Button(
    val text: StringValue,
    val type: ButtonType = ButtonType.Normal,
    val isEnable: Boolean = true,
    @Transient val onClick: () -> Unit = {},
)
