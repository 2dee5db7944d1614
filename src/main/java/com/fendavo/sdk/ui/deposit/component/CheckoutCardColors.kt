/*
 * Holds the two background colors for a checkout card.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.ui.graphics.Color

data class CheckoutCardColors(
    val cardBackground: Color,
    val cardInnerBackground: Color,
)
