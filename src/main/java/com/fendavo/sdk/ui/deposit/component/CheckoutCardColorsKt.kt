/*
 * Defines a card color set for each orientation and a composition local for reading the active set
 * during composition.
 */
@file:JvmName("CheckoutCardColorsKt")

package com.fendavo.sdk.ui.deposit.component

import androidx.compose.runtime.compositionLocalOf
import com.fendavo.sdk.ui.theme.SdkColor

// Both layouts use the same theme tokens.
val LandscapeCheckoutCardColors = CheckoutCardColors(
    cardBackground = SdkColor.backgroundPageSection,
    cardInnerBackground = SdkColor.backgroundPageSubSurface,
)

val PortraitCheckoutCardColors = CheckoutCardColors(
    cardBackground = SdkColor.backgroundPageSection,
    cardInnerBackground = SdkColor.backgroundPageSubSurface,
)

/**
 * When nothing provides a value, reading this local yields the landscape set.
 */
val LocalCheckoutCardColors = compositionLocalOf { LandscapeCheckoutCardColors }
