/*
 * Base of the result screens' view models. initState turns a ViewResult into a screen state and
 * publishes it with setState. A button press comes back through submitAction and is handed, with
 * the result the screen was built from, to processPosClick or processNegClick, which decide where
 * to go. Before any state is set, presses are ignored.
 */
package com.fendavo.sdk.presentation.util.result

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class ResultViewModel : ViewModel() {

    private val _state = MutableStateFlow<ResultScreenState?>(null)
    val state: StateFlow<ResultScreenState?> = _state.asStateFlow()

    protected fun setState(screenState: ResultScreenState) {
        _state.value = screenState
    }

    fun submitAction(action: ResultAction) {
        val viewResult = _state.value?.viewResult ?: return
        when (action) {
            ResultAction.OnPosAction -> processPosClick(viewResult)
            ResultAction.OnNegAction -> processNegClick(viewResult)
        }
    }

    abstract fun initState(result: ViewResult)
    abstract fun processPosClick(viewResult: ViewResult)
    abstract fun processNegClick(viewResult: ViewResult)
}
