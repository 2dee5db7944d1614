/*
 * Default show and hide of the loading overlay over one shared state flow. A hide clears only a
 * Loading state, as DepositViewStateManager does.
 */
package com.fendavo.sdk.presentation.util

import kotlinx.coroutines.flow.MutableStateFlow

interface ViewStateManager {

    val state: MutableStateFlow<ViewState>

    fun showLoading() {
        state.value = ViewState.Loading
    }

    fun hideLoading() {
        if (state.value is ViewState.Loading) {
            state.value = ViewState.Idle
        }
    }
}
