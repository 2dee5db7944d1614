/*
 * Runs a registration screen. UI code posts RegisterAction values through submitAction, and a
 * collector started in init routes each one to a handler. Subclasses supply the navigation, terms,
 * loading and result callbacks. Full and simplified registration call the same use case and feed
 * its Loading, Error and Success results into one reducer. Received tokens are kept in Compose
 * state for the UI.
 */
package com.fendavo.sdk.presentation.util.register

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendavo.sdk.R
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.usecase.account.usecase.RegisterAndBindingGameIdUseCase
import com.fendavo.sdk.domain.usecase.proxy.CfHostFailUseCase
import com.fendavo.sdk.domain.usecase.until.IsUserAdultUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.until.component.TokenState
import com.fendavo.sdk.ui.until.component.TokenType

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class RegisterViewModel(
    protected val repository: AccountRepository = AccountRepository(),
    private val registerUseCase: RegisterAndBindingGameIdUseCase = RegisterAndBindingGameIdUseCase(),
    private val isUserAdultUseCase: IsUserAdultUseCase = IsUserAdultUseCase(),
    private val cfHostFailUseCase: CfHostFailUseCase = CfHostFailUseCase(),
) : ViewModel() {

    /**
     * Filled by ReceiveToken actions and cleared by resetTokenState; only this class can assign
     * it.
     */
    var tokenState by mutableStateOf(TokenState())
        private set

    private var lastCFTry = false

    /**
     * There is no replay, so an action emitted while nothing collects is not kept. Emit suspends
     * until the collector started in init takes the action.
     */
    private val intents = MutableSharedFlow<RegisterAction>()

    init {
        processIntents()
    }

    private fun processIntents() {
        viewModelScope.launch {
            intents.collect { handleAction(it) }
        }
    }

    internal fun submitAction(action: RegisterAction) {
        // A coroutine is launched because emit suspends, so this can be called from plain UI
        // callbacks.
        viewModelScope.launch { intents.emit(action) }
    }

    private fun handleAction(action: RegisterAction) {
        when (action) {
            RegisterAction.BackAction -> back()
            is RegisterAction.TermsAction -> onTermsAction(action.type)
            is RegisterAction.RegisterSendAction ->
                performRegister(
                    action.token,
                    action.email,
                    action.password,
                    action.birthday,
                    action.tokenType
                )

            is RegisterAction.SimplifyRegisterSendAction ->
                performSimplifyRegister(
                    action.token,
                    action.email,
                    action.password,
                    action.tokenType
                )

            RegisterAction.CloudFlareFail -> onCloudFlareFail()
            // A host failure runs the same handler as a plain CloudFlare failure before trying the
            // host fallback.
            RegisterAction.CloudFlareHostFail -> {
                onCloudFlareFail()
                performHostFail()
            }
            is RegisterAction.ReceiveToken -> tokenState = tokenState.copy(
                token = action.token,
                tokenType = action.type
            )
        }
    }

    abstract fun getBindAccountToken(): String?

    private fun onCloudFlareFail() {
    }

    private fun performHostFail() {
        // This is a one-way latch. Once the use case returns false, later host failures return
        // here without calling it again. While it keeps returning true, every host failure calls
        // it once more.
        if (lastCFTry) return
        if (!cfHostFailUseCase.execute()) lastCFTry = true
    }

    abstract fun back()
    abstract fun onTermsAction(type: TermsType)
    open fun performRegister(
        token: String,
        email: String,
        password: String,
        birthday: Long,
        tokenType: TokenType
    ) {
        // The birthday is checked before any request. A failing check reports the localized error
        // and never starts the use case.
        if (!isUserAdultUseCase.execute(birthday)) {
            onRegisterFail(
                StringValue.StringResource(R.string.register_birthday_verify_error)
            )
            return
        }
        // Each call collects its own flow, so two submits run two registrations side by side.
        viewModelScope.launch {
            registerUseCase.execute(
                token,
                email,
                password,
                birthday,
                getBindAccountToken(),
                tokenType
            ).collect { result ->
                reduceRegisterResult(result)
            }
        }
    }

    /**
     * The success payload is ignored. Loading is hidden before either outcome callback runs.
     */
    private fun reduceRegisterResult(register: Result<*>) {
        when (register) {
            is Result.Error -> {
                hideLoading()
                onRegisterFail(register.exception.toStringValue())
            }

            Result.Loading -> onLoading()
            is Result.Success -> {
                hideLoading()
                onRegisterSuccess()
            }
        }
    }

    open fun performSimplifyRegister(
        token: String,
        email: String,
        password: String,
        tokenType: TokenType
    ) {
        // This path skips the adult check and hands the use case a null birthday.
        viewModelScope.launch {
            registerUseCase.execute(
                token,
                email,
                password,

                null,
                getBindAccountToken(),
                tokenType
            ).collect { result ->
                reduceRegisterResult(result)
            }
        }
    }

    abstract fun onRegisterFail(msg: StringValue)
    abstract fun hideLoading()
    abstract fun onLoading()
    abstract fun onRegisterSuccess()
    abstract fun onHostException(e: HornyException)

    /**
     * Restores an empty TokenState, dropping any token received earlier.
     */
    fun resetTokenState() {
        tokenState = TokenState()
    }
}
