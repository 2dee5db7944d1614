/*
 * Exposes the activity's ViewModelStore as a function, so the store is read only when invoked.
 */
package com.fendavo.sdk.ui.deposit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DepositViewModelStore38(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
