/*
 * An option that a picker shows as a button with its label.
 */
package com.fendavo.sdk.ui.until.component

import com.fendavo.sdk.presentation.util.StringValue

interface SelectButton {
    val displayText: StringValue
}
