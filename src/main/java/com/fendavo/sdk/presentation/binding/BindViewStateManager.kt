/*
 * A single view state shared by the binding screens, starting at Idle; as an object, every user
 * sees the same flow.
 */
package com.fendavo.sdk.presentation.binding

import com.fendavo.sdk.presentation.util.ViewState
import com.fendavo.sdk.presentation.util.ViewStateManager

import kotlinx.coroutines.flow.MutableStateFlow

internal object BindViewStateManager : ViewStateManager {

  override var state = MutableStateFlow<ViewState>(ViewState.Idle)


}
