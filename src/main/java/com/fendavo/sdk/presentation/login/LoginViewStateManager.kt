/*
 * Holds the single process-wide view state of the login flow, starting at Idle: the loading
 * overlay its view models show and hide and LoginActivity draws.
 */
package com.fendavo.sdk.presentation.login

import com.fendavo.sdk.presentation.util.ViewState
import com.fendavo.sdk.presentation.util.ViewStateManager
import kotlinx.coroutines.flow.MutableStateFlow

object LoginViewStateManager : ViewStateManager {
    override val state = MutableStateFlow<ViewState>(ViewState.Idle)
}
