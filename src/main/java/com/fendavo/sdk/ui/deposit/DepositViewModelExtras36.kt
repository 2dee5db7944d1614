/*
 * Wraps an optional CreationExtras producer as a function; when a producer is given, its result
 * wins, so view models see caller-supplied extras in place of the activity defaults.
 */
package com.fendavo.sdk.ui.deposit

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DepositViewModelExtras36(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    // Falls back to the activity's default extras when no producer or no result is given
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
