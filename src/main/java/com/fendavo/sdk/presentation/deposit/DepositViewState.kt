/*
 * The mutually exclusive overlays the deposit screen can show.
 */
package com.fendavo.sdk.presentation.deposit

sealed class DepositViewState {

    object Idle : DepositViewState()

    object Loading : DepositViewState()

    /**
     * A class, not an object, so it can carry its callback; each instance compares by identity, so
     * the StateFlow emits on every show.
     */
    class LevelUp(val onClick: () -> Unit) : DepositViewState()
}
