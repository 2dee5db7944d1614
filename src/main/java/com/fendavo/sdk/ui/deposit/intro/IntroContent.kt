/*
 * Describes one intro screen by resource IDs: title, title icon, large icon, ordered bullets, and
 * an optional icon tint defaulting to null.
 */
package com.fendavo.sdk.ui.deposit.intro

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

internal data class IntroContent(
    @param:StringRes val titleRes: Int,
    @param:DrawableRes val titleIconRes: Int,
    @param:DrawableRes val bigIconRes: Int,
    val bullets: List<IntroBullet>,
    val iconTint: Color? = null,
)
