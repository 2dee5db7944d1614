/*
 * Singleton expanded-state callback that ignores the Boolean it receives and returns Unit.
 */
package com.fendavo.sdk.ui.deposit

private object TopAppBarExpandedChangeNoOp : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) = Unit
}
