/*
 * Android ViewModel implementing ActivityUnityViewModel, which turns each incoming UnityResult
 * into a coroutine on viewModelScope that emits to its shared activityAction flow.
 */
package com.fendavo.sdk.presentation.util.unity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class UnityViewModel : ViewModel(), ActivityUnityViewModel {
    /**
     * Created with no replay or buffer, so emit suspends until current collectors take the action,
     * and an action sent while nothing collects is dropped.
     */
    override val activityAction: MutableSharedFlow<UnityActivityAction> = MutableSharedFlow()

    private fun onUnityActivityAction(action: UnityActivityAction) {
        viewModelScope.launch {
            activityAction.emit(action)
        }
    }

    fun back() {
        viewModelScope.launch {
            backToUnity()
        }
    }

    fun handleResult(result: UnityResult) {
        if (result == UnityResult.OnBackToUnityResult) {
            back()
            return
        }
        if (result is UnityResult.OnUnityActivityActionResult) {
            onUnityActivityAction(result.action)
        }
    }
}
