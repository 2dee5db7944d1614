/*
 * Pairs a bullet's body text resource with its label text resource.
 */
package com.fendavo.sdk.ui.deposit.intro

import androidx.annotation.StringRes

internal data class IntroBullet(
    @param:StringRes val textRes: Int,
    @param:StringRes val labelRes: Int,
)
