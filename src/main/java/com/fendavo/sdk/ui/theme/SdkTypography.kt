/*
 * Defines the SDK's text style scale. Every style uses the same sans-serif family with zero letter
 * spacing and unspecified color and background, and the styles differ only in size, weight and
 * line height. Leaving color and background unspecified lets whatever color or style is merged in
 * where the text is drawn supply them.
 */
package com.fendavo.sdk.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Единые typography-токены SDK.
 */
object SdkTypography {
    /**
     * Line height is an absolute sp value, so the ratio differs per style: 24 over 36 gives 1.5
     * here, while title1 gets 16 over 28, which is 1.75.
     */
    val display1 = TextStyle(
        color = Color.Unspecified,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = MyTypography.fontFamilyNotoSans,
        letterSpacing = 0.sp,
        background = Color.Unspecified,
        lineHeight = 36.sp,
    )

    val display2 = TextStyle(
        color = Color.Unspecified,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = MyTypography.fontFamilyNotoSans,
        letterSpacing = 0.sp,
        background = Color.Unspecified,
        lineHeight = 32.sp,
    )

    val title1 = TextStyle(
        color = Color.Unspecified,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = MyTypography.fontFamilyNotoSans,
        letterSpacing = 0.sp,
        background = Color.Unspecified,
        lineHeight = 28.sp,
    )

    val title2 = TextStyle(
        color = Color.Unspecified,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = MyTypography.fontFamilyNotoSans,
        letterSpacing = 0.sp,
        background = Color.Unspecified,
        lineHeight = 24.sp,
    )

    val title3 = TextStyle(
        color = Color.Unspecified,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = MyTypography.fontFamilyNotoSans,
        letterSpacing = 0.sp,
        background = Color.Unspecified,
        lineHeight = 22.sp,
    )

    /**
     * body1 matches title3 in size and line height (12 over 22) and differs only in using Medium
     * instead of Bold weight.
     */
    val body1 = TextStyle(
        color = Color.Unspecified,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = MyTypography.fontFamilyNotoSans,
        letterSpacing = 0.sp,
        background = Color.Unspecified,
        lineHeight = 22.sp,
    )

    /**
     * body2 is the smallest style and the only one at 10.sp, with a 1.4 ratio from 14.sp line
     * height.
     */
    val body2 = TextStyle(
        color = Color.Unspecified,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = MyTypography.fontFamilyNotoSans,
        letterSpacing = 0.sp,
        background = Color.Unspecified,
        lineHeight = 14.sp,
    )
}
