/*
 * Singleton zero-argument callback; invoking it does nothing and returns Unit.
 */
package com.fendavo.sdk.ui.deposit

private object TopAppBarNoOp : () -> Unit {
    override fun invoke() = Unit
}
