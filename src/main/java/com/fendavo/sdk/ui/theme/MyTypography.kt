/*
 * Holds the two font families that the SDK's text styles draw from.
 */
package com.fendavo.sdk.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.fendavo.sdk.R

object MyTypography {
    val fontFamilyNotoSans = FontFamily.SansSerif

    /**
     * Only a Normal-weight face is registered.
     */
    val fontFamilyChappa = FontFamily(
        Font(R.font.chappa_black, FontWeight.Normal),
        )
}
