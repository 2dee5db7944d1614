/*
 * Drives the member root page: reads the stored login into its status, and turns the menu taps
 * into member navigation (binding, service report, deposit, policies, game portal) or the exit.
 * An exit with no stored login opens the not-logged-in result, one whose login can't be read the
 * exit error, as backToUnity would fail on them.
 */
package com.fendavo.sdk.presentation.member.root

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.fendavo.sdk.R
import com.fendavo.sdk.data.network.diagnostic.ApiDiagnostics
import com.fendavo.sdk.data.network.diagnostic.DiagnosticSite
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.presentation.member.BaseMemberViewModel
import com.fendavo.sdk.presentation.member.navi.MemberNavigationDirections
import com.fendavo.sdk.presentation.util.NavigationCommand
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.member.MemberMethod
import com.fendavo.sdk.presentation.util.result.ViewResult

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
            MemberRootViewAction.Exit -> navigationManager.navigate(exit())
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

    private fun exit(): NavigationCommand = try {
        if (getLoginResultUseCase.execute() != null) MemberNavigationDirections.exit
        else MemberNavigationDirections.Result.result(
            ViewResult.Member.NotLogin(StringValue.StringResource(R.string.error_not_login_1007))
        )
    } catch (e: Exception) {
        val error = ApiDiagnostics.rewrite(DiagnosticSite.UNITY_BACK_UNKNOWN, 9999, cause = e)
        MemberNavigationDirections.Result.result(ViewResult.Member.ExitError(error.toStringValue(), error))
    }
}
