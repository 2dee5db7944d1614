/*
 * Hands out the activity's default ViewModelProvider.Factory as a no-argument function, read only
 * when it is invoked.
 */
package com.fendavo.sdk.ui.deposit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DepositViewModelFactory34(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
