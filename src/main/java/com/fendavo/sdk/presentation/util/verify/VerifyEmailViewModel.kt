/*
 * Shared logic of the e-mail verification screen. init loads the stored address into the state.
 * Actions posted through submitAction are handled in order: sending a code and confirming it go
 * through the account repository, and their Loading, Error and Success results drive the loading
 * hooks and the outcome hooks that each flow implements. A host failure of the verification page
 * asks CfHostFailUseCase for another host until it has none left.
 */
package com.fendavo.sdk.presentation.util.verify

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.usecase.account.usecase.GetUserEmailUseCase
import com.fendavo.sdk.domain.usecase.proxy.CfHostFailUseCase
import com.fendavo.sdk.exception.HornyException

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class VerifyEmailViewModel(
    protected val repository: AccountRepository = AccountRepository(),
    private val getUserEmailUseCase: GetUserEmailUseCase = GetUserEmailUseCase(),
    private val cfHostFailUseCase: CfHostFailUseCase = CfHostFailUseCase(),
) : ViewModel() {

    val state = mutableStateOf(VerifyEmailState())

    private var lastCFTry = false

    private val intents = MutableSharedFlow<VerifyEmailAction>()

    init {
        viewModelScope.launch {
            intents.collect { handleAction(it) }
        }
    }

    /**
     * Starts the screen again from the stored address.
     */
    fun init() {
        state.value = VerifyEmailState(email = getUserEmailUseCase.execute().orEmpty())
    }

    fun submitAction(action: VerifyEmailAction) {
        viewModelScope.launch { intents.emit(action) }
    }

    private fun handleAction(action: VerifyEmailAction) {
        when (action) {
            is VerifyEmailAction.OnSendVerifyCodeAction -> viewModelScope.launch {
                repository.fetchSendVerifyEmail(mapOf("email" to action.email)).collect { result ->
                    when (result) {
                        Result.Loading -> showLoading()
                        is Result.Error -> {
                            hideLoading()
                            onVerifyError(result)
                        }
                        is Result.Success -> hideLoading()
                    }
                }
            }

            is VerifyEmailAction.VerifyAction -> viewModelScope.launch {
                repository.fetchVerifyEmail(mapOf("verify_code" to action.verifyCode)).collect { result ->
                    when (result) {
                        Result.Loading -> showLoading()
                        is Result.Error -> {
                            hideLoading()
                            onVerifyError(result)
                        }
                        is Result.Success -> {
                            hideLoading()
                            onVerifySuccess()
                        }
                    }
                }
            }

            VerifyEmailAction.BackAction -> back()
            VerifyEmailAction.CloudFlareHostFail -> {
                if (lastCFTry) return
                if (!cfHostFailUseCase.execute()) lastCFTry = true
            }
        }
    }

    abstract fun showLoading()
    abstract fun hideLoading()
    abstract fun back()
    abstract fun onHostException(e: HornyException)
    abstract fun onVerifySuccess()
    abstract fun onVerifyError(result: Result.Error)
}
