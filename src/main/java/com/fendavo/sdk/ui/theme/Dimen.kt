/*
 * Fixed sizes of shared components.
 */
package com.fendavo.sdk.ui.theme

import androidx.compose.ui.unit.dp

object Dimen {
    /** Widest a normal button grows. */
    val normalButtonWidth = 320.dp
}
