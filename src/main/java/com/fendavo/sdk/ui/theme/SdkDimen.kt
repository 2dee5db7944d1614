/*
 * Fixed dp margin, gap, spacing and corner-radius tokens shared across SDK layouts.
 */
package com.fendavo.sdk.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Единые dimension-токены SDK.
 */
object SdkDimen {

    // Layout
    val layoutMarginHorizontal = 24.dp
    val layoutMarginVertical = 20.dp
    /** Вертикальный отступ в портретном режиме. */
    val layoutMarginVerticalPortrait = 32.dp

    // Gap
    val gapCard = 14.dp
    val gapDefault = 10.dp

    // Spacing
    val spacingXs = 4.dp
    /**
     * spacingSm and spacingLg are 12.dp and 20.dp, and spacingLg equals layoutMarginVertical.
     */
    val spacingSm = 12.dp
    val spacingLg = 20.dp

    // Radius
    val radiusCircle = 1000.dp
    val radiusSection = 12.dp

    // Dialog tail (graphicsLayer scale of the speech-bubble tail)
    const val dialogTailScaleX = 1f
    const val dialogTailScaleY = 1f
}
