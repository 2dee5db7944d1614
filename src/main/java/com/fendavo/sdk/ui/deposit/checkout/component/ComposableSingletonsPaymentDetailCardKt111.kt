/*
 * Singleton function object whose invoke does nothing, passable as any callback.
 */
package com.fendavo.sdk.ui.deposit.checkout.component

// No-op callback used by the payment detail card preview.
internal object ComposableSingletonsPaymentDetailCardKt111 : () -> Unit {
    override fun invoke() {}
}
