/*
 * Shared logic of the forgot-password screen. Sending a code to the account and resetting the
 * password with that code both go through the account repository.
 * Their Loading, Error and Success results drive the loading hooks and the outcome hooks that each
 * flow implements. A host failure of the verification page asks CfHostFailUseCase for another
 * host until it has none left.
 */
package com.fendavo.sdk.presentation.util.verify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.request.ResetPasswordRequest
import com.fendavo.sdk.data.model.api.platform.request.SendResetPasswordRequest
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.usecase.proxy.CfHostFailUseCase
import com.fendavo.sdk.exception.HornyException

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class ForgetViewModel(
    protected val repository: AccountRepository = AccountRepository(),
    private val cfHostFailUseCase: CfHostFailUseCase = CfHostFailUseCase(),
) : ViewModel() {

    /**
     * Set once CfHostFailUseCase returns false, meaning no other host is left; from then on, host
     * failures are ignored.
     */
    private var lastCFTry = false

    /**
     * With no replay and no buffer, emit suspends until the collector started in init takes the
     * action. Actions are therefore dispatched one at a time, in order. The two requests still run
     * in coroutines of their own and can overlap.
     */
    private val intents = MutableSharedFlow<ForgetAction>()

    init {
        viewModelScope.launch {
            intents.collect { handleAction(it) }
        }
    }

    fun submitAction(action: ForgetAction) {
        // Emitting from a new coroutine keeps the suspending emit off the caller, so this can be
        // called from UI code.
        viewModelScope.launch { intents.emit(action) }
    }

    private fun handleAction(action: ForgetAction) {
        when (action) {
            is ForgetAction.OnSendVerifyCodeAction -> viewModelScope.launch {
                // The request carries the account and the link that Config builds for "login". A
                // success only hides loading and calls no outcome hook. Errors share
                // onResetPasswordError with the reset step.
                repository.fetchSendResetPasswordEmail(SendResetPasswordRequest(action.account, Config.apiConfig.homeUrl("login"))).collect { result ->
                    when (result) {
                        Result.Loading -> showLoading()
                        is Result.Error -> {
                            hideLoading()
                            onResetPasswordError(result)
                        }
                        is Result.Success -> hideLoading()
                    }
                }
            }

            is ForgetAction.ResetAction -> viewModelScope.launch {
                // The request carries the new password and the code from the e-mail. Only this
                // step calls onResetPasswordSuccess.
                repository.fetchResetPassword(ResetPasswordRequest(action.password, action.verifyCode))
                    .collect { result ->
                        when (result) {
                            Result.Loading -> showLoading()
                            is Result.Error -> {
                                hideLoading()
                                onResetPasswordError(result)
                            }
                            is Result.Success -> {
                                hideLoading()
                                onResetPasswordSuccess()
                            }
                        }
                    }
            }

            ForgetAction.BackAction -> back()
            ForgetAction.CloudFlareHostFail -> {
                // The return leaves handleAction only, and the collector goes on with the next
                // action.
                if (lastCFTry) return
                // For example, the first host failure gets another host (true). A later failure
                // with none left (false) sets the flag, and every failure after that does nothing.
                if (!cfHostFailUseCase.execute()) lastCFTry = true
            }
        }
    }

    abstract fun showLoading()
    abstract fun hideLoading()
    abstract fun back()
    abstract fun onHostException(e: HornyException)
    abstract fun onResetPasswordSuccess()
    abstract fun onResetPasswordError(result: Result.Error)
}
