/*
 * Fixed entry offset of 300 pixels to the left, whatever fullWidth is.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

internal object LandingSlideInFromLeft : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -300
}
