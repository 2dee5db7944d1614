/*
 * Holds the single process-wide deposit state flow, starting at Idle, that every caller shares.
 */
package com.fendavo.sdk.presentation.deposit

import kotlinx.coroutines.flow.MutableStateFlow

object DepositStateManager : DepositViewStateManager {
    override val state = MutableStateFlow<DepositViewState>(DepositViewState.Idle)
}
