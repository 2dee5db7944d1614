/*
 * Returns a fixed -300 px enter offset, ignoring the content size.
 */
package com.fendavo.sdk.ui.deposit.partycardCheckout

internal object LandingPartyCardEnterOffsetStart : (Int) -> Int {
    override fun invoke(fullSize: Int) = -300
}
