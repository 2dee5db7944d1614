/*
 * Drives the member root page: reads the stored login into its status, and turns the menu taps
 * into member navigation (binding, service report, deposit, policies, game portal) or the exit.
 */
package com.fendavo.sdk.presentation.member.root

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.presentation.member.BaseMemberViewModel
import com.fendavo.sdk.presentation.member.navi.MemberNavigationDirections
import com.fendavo.sdk.presentation.util.member.MemberMethod

class MemberRootViewModel(
    private val getLoginResultUseCase: GetLoginResultUseCase = GetLoginResultUseCase(),
) : ViewModel(), BaseMemberViewModel {

    var state by mutableStateOf(MemberRootViewState())
        private set

    init {
        refresh()
    }

    /** Reads the stored login again, as after a binding or a deposit. */
    fun refresh() {
        val loginResult = getLoginResultUseCase.execute()
        state = MemberRootViewState(
            status = when {
                loginResult == null -> MemberStatus.NotLogin
                loginResult.isGuestUser -> MemberStatus.Guest
                else -> MemberStatus.LoggedIn(loginResult.showEmail)
            }
        )
    }

    fun submitAction(action: MemberRootViewAction) {
        when (action) {
            MemberRootViewAction.Exit -> navigationManager.navigate(MemberNavigationDirections.exit)
            is MemberRootViewAction.ItemClick -> navigationManager.navigate(
                when (action.method) {
                    MemberMethod.BINDING_ACCOUNT -> MemberNavigationDirections.binding
                    MemberMethod.SERVICE -> MemberNavigationDirections.report
                    MemberMethod.DEPOSIT -> MemberNavigationDirections.deposit
                    MemberMethod.POLICES -> MemberNavigationDirections.polices
                    MemberMethod.HOME -> MemberNavigationDirections.home
                }
            )
        }
    }
}
