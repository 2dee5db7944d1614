/*
 * Holds the deposit intro screen state in a Compose mutable state, so reads through getState
 * during composition recompose when it changes. Actions are applied by replacing the whole
 * immutable state with a copy.
 */
package com.fendavo.sdk.presentation.deposit.intro

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel

class DepositIntroViewModel(
) : BaseDepositViewModel, ViewModel() {

    private val stateHolder = mutableStateOf(DepositIntroViewState())

    private fun setState(state: DepositIntroViewState) {
        stateHolder.value = state
    }

    fun getState(): DepositIntroViewState {
        return stateHolder.value
    }

    fun submitAction(action: DepositIntroAction) {
        when (action) {
            is DepositIntroAction.OnSelectCategory -> {
                // Selecting the category that is already selected returns early, so no new state
                // is written.
                if (getState().selectedCategory == action.category) return
                setState(
                    getState().copy(
                        selectedCategory = action.category
                    )
                )
            }
        }
    }
}
