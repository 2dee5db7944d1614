/*
 * Returns a fixed +300 px exit offset, ignoring the content size.
 */
package com.fendavo.sdk.ui.deposit.partycardCheckout

internal object LandingPartyCardExitOffsetEnd : (Int) -> Int {
    override fun invoke(fullSize: Int) = 300
}
