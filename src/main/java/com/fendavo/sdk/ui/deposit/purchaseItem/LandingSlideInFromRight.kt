/*
 * Fixed entry offset of 300 pixels to the right, whatever fullWidth is.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

internal object LandingSlideInFromRight : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = 300
}
