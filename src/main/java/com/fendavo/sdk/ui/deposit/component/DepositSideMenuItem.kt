/*
 * Contract for deposit side-menu entries: label and drawable icon resource ids.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.annotation.DrawableRes

/**
 * Menu item definition for deposit side navigation (label + icon resource ids).
 */
interface DepositSideMenuItem {
    val labelRes: Int

    @get:DrawableRes
    val iconRes: Int
}
