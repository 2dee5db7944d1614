/*
 * Callback that marks the activity as having a deposit, which checkBackToGame reads.
 */
package com.fendavo.sdk.ui.deposit

internal class DepositFlagSetter(private val activity: DepositActivity) : Function0<Unit> {

    override fun invoke() {
        activity.hasDeposit = true
    }

}
