/*
 * Holds one shared view-state flow for member screens, starting at Idle, that every user of the
 * object reads.
 */
package com.fendavo.sdk.presentation.member

import com.fendavo.sdk.presentation.util.ViewState
import com.fendavo.sdk.presentation.util.ViewStateManager

import kotlinx.coroutines.flow.MutableStateFlow

object MemberViewStateManager : ViewStateManager {
    override var state: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Idle)
}
