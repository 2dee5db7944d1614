/*
 * Global colour tokens (palette ladders) that the semantic roles in SdkColor and the brushes in
 * SdkGradient point at.
 */
package com.fendavo.sdk.ui.theme

import androidx.compose.ui.graphics.Color

object GlobalAppColors {
    // Slate
    val slate200 = Color(0xFFE2E8F0)
    val slate300 = Color(0xFFCBD5E1)
    val slate500 = Color(0xFF64748B)
    val slate700 = Color(0xFF334155)
    val slate800 = Color(0xFF1E293B)
    val slate900 = Color(0xFF0F172A)
    val slate950 = Color(0xFF020617)

    // Zinc
    val zinc600 = Color(0xFF52525B)
    val zinc700 = Color(0xFF3F3F46)

    // Purple
    val purple400 = Color(0xFFC084FC)
    val purple600 = Color(0xFF9333EA)

    // Pink
    val pink400 = Color(0xFFF472B6)
    val pink600 = Color(0xFFDB2777)
    val pink700 = Color(0xFFBE185D)
    val hotPink600 = Color(0xFFE0218A)

    // Blue ribbon / teal
    val blueRibbon400 = Color(0xFF4D94FF)
    val blueRibbon600 = Color(0xFF0052CC)
    val teal300 = Color(0xFF5EEAD4)

    // Violet / navy (party card)
    val violetLight = Color(0xFFCDB2FF)
    val violetMid = Color(0xFF7A4FC9)
    val violetDeep = Color(0xFF3B1F6E)
    val navyCard = Color(0xFF1F1A3D)
    val navyDark = Color(0xFF141128)
    val lilacGlow = Color(0xFFE9B8FF)
}
