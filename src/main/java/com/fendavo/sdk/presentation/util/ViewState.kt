/*
 * The overlay a flow's screens can show on top of their content: nothing, or loading.
 */
package com.fendavo.sdk.presentation.util

sealed class ViewState {
    object Idle : ViewState()
    object Loading : ViewState()
}
