/*
 * The SDK's Material theme: the colour scheme and the typography the screens read through
 * MaterialTheme (typed text in fontPrimary), and the text-style helper that makes a style fill its
 * whole line height.
 */
package com.fendavo.sdk.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle

private val DarkColors = darkColorScheme(
    primary = SdkColor.primaryDefault,
    onPrimary = SdkColor.fontPrimary,
    secondary = SdkColor.accentDefault,
    background = color10,
    onBackground = SdkColor.fontPrimary,
    surface = SdkColor.backgroundPageSection,
    onSurface = SdkColor.fontPrimary,
    error = SdkColor.stateWarning,
)

private val LightColors = lightColorScheme(
    primary = SdkColor.primaryDark,
    onPrimary = SdkColor.fontPrimary,
    secondary = SdkColor.accentDark,
    error = SdkColor.stateWarning,
)

private val SdkMaterialTypography = Typography(
    bodyMedium = SdkTypography.body1.copy(color = SdkColor.fontPrimary),
)

/** The SDK pages are drawn dark unless a caller asks for the light scheme. */
@Composable
fun HornySDKTheme(
    darkTheme: Boolean = true,
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        typography = SdkMaterialTypography,
        content = content,
    )
}

/**
 * Drops the font padding and centres the glyphs in the whole line height, untrimmed, so the text
 * takes exactly its style's lineHeight.
 */
fun TextStyle.withFullLineHeight(): TextStyle = copy(
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.None,
    ),
)
