/*
 * Keeps the membership level screen state in a Compose mutableStateOf, so composables that read
 * state recompose when it is replaced. initState seeds the levels from a MembershipLvArg, and
 * submitAction then maps each action to a copy of the current state. Every change goes through
 * setState, which swaps the whole immutable object rather than mutating its fields.
 */
package com.fendavo.sdk.presentation.deposit.membershiplv

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.fendavo.sdk.data.model.vo.deposit.MembershipLvArg
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.PartyCardInfo

class MembershipLvViewModel : ViewModel(),BaseDepositViewModel {

    private val _state = mutableStateOf(MembershipLvViewState())
    private fun setState(state: MembershipLvViewState) {
        _state.value = state
    }
    val state: MembershipLvViewState get() = _state.value

    fun initState(arg: MembershipLvArg) {
        // LEVEL_100 is never preselected: for currentLevel LEVEL_100 the selection becomes
        // LEVEL_11 while currentLevel stays LEVEL_100, and any other level selects itself.
        val selected = if (arg.currentLevel == PartyCardInfo.LEVEL_100)
            PartyCardInfo.LEVEL_11
        else
            arg.currentLevel
        // copy keeps the tab and zoom flag already held in state.
        setState(state.copy(currentLevel = arg.currentLevel, selectedLevel = selected))
    }

    fun submitAction(action: MembershipLvAction) {
        when (action) {
            is MembershipLvAction.OnSelectTab ->
                setState(state.copy(selectedTab = action.tab))
            is MembershipLvAction.OnSelectLevel ->
                setState(state.copy(selectedLevel = action.level))
            MembershipLvAction.OnClickChart ->
                setState(state.copy(isImageZoomed = true))
            MembershipLvAction.OnDismissZoom ->
                setState(state.copy(isImageZoomed = false))
        }
    }
}
