/*
 * Drives the member policies home screen: the UI passes actions in through submitAction, and a
 * coroutine started at construction collects them and turns item clicks into navigation commands.
 * Actions pass through a shared flow inside viewModelScope, so both emitting and handling stop
 * when the view model is cleared. The list of policy items is fixed and exposed for display.
 */
package com.fendavo.sdk.presentation.member.polices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendavo.sdk.presentation.member.BaseMemberViewModel
import com.fendavo.sdk.presentation.member.navi.MemberNavigationDirections
import com.fendavo.sdk.presentation.util.polices.PolicesHomeAction
import com.fendavo.sdk.presentation.util.polices.PolicesMemberItem

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MemberPolicesHomeViewModel: ViewModel(), BaseMemberViewModel {

    /**
     * The flow keeps no replay buffer, so an action reaches only the collector already running
     * from init.
     */
    private val _actions = MutableSharedFlow<PolicesHomeAction>()

    /**
     * The order here is the order the screen shows.
     */
    val policesItems = listOf(PolicesMemberItem.PP,
        PolicesMemberItem.TOS,
        PolicesMemberItem.TOU)

    /**
     * Collection starts at construction, so actions submitted afterwards are handled without any
     * further setup call.
     */
    init {
        collectActions()
    }

    /**
     * Emitting runs in its own coroutine, so callers on the UI thread never wait for the
     * collector.
     */
    fun submitAction(action: PolicesHomeAction) {
        viewModelScope.launch {
            _actions.emit(action)
        }
    }

    private fun collectActions() {
        viewModelScope.launch {
            _actions.collect(::handleAction)
        }
    }

    /**
     * Item clicks go to per-item navigation, and BACK goes to the inherited back handling.
     */
    private fun handleAction(action: PolicesHomeAction) {
        when(action) {
            is PolicesHomeAction.OnItemClick -> {
                performItemClick(action.memberItem)
            }
            PolicesHomeAction.BACK -> back()
        }
    }

    /**
     * Each of the three listed items maps to its own policies direction, and any other item does
     * nothing.
     */
    private fun performItemClick(memberItem: PolicesMemberItem) {
        when(memberItem) {
            PolicesMemberItem.PP -> navigationManager.navigate( MemberNavigationDirections.Polices.pp)
            PolicesMemberItem.TOS -> navigationManager.navigate( MemberNavigationDirections.Polices.tos)
            PolicesMemberItem.TOU -> navigationManager.navigate( MemberNavigationDirections.Polices.tou)
            else -> {/**Do Nothing**/}
        }
    }
}
