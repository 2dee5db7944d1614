/*
 * Default show and hide transitions over one state flow. A show overwrites whatever is current,
 * but a hide clears only its own kind, so a late hideLoading never dismisses a level-up set in
 * between.
 */
package com.fendavo.sdk.presentation.deposit

import kotlinx.coroutines.flow.MutableStateFlow

interface DepositViewStateManager {

    val state: MutableStateFlow<DepositViewState>

    /**
     * The default callback only dismisses the level-up.
     */
    fun showLevelUp(onClick: () -> Unit = { hideLevelUp() }) {
        state.value = DepositViewState.LevelUp(onClick)
    }

    fun hideLevelUp() {
        if (state.value is DepositViewState.LevelUp) {
            state.value = DepositViewState.Idle
        }
    }

    fun showLoading() {
        state.value = DepositViewState.Loading
    }

    fun hideLoading() {
        if (state.value is DepositViewState.Loading) {
            state.value = DepositViewState.Idle
        }
    }
}
