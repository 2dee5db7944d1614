/*
 * Base view model for login screens. UI events come in through submitAction and pass through a
 * shared flow to a collector started in init, which handles them one at a time. Each event either
 * updates the Compose-observed tokenState or calls hooks that subclasses implement. A confirm
 * action runs the login-and-bind use case in viewModelScope and maps its loading, success and
 * error results onto those hooks. Host-failure actions bump a retry counter in tokenState.
 */
package com.fendavo.sdk.presentation.util.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.domain.usecase.account.usecase.LoginAndBindUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.SaveRememberAccountUseCase
import com.fendavo.sdk.domain.usecase.proxy.CfHostFailUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.until.component.TokenState
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class BaseLoginViewModel(
    private val loginAndBindUseCase: LoginAndBindUseCase = LoginAndBindUseCase(),
    private val cfHostFailUseCase: CfHostFailUseCase = CfHostFailUseCase(),
    private val saveEmailUseCase: SaveRememberAccountUseCase = SaveRememberAccountUseCase( )
) : ViewModel() {
    /**
     * Set once the host-fail use case returns false. After that one final reload, later
     * host-failure actions do nothing.
     */
    private var lastCFTry: Boolean = false

    /**
     * It has no replay or buffer, so each emit waits for the collector started in init to take the
     * action. Every submitAction emits in its own coroutine so the caller never waits.
     */
    private val _intents = MutableSharedFlow<LoginAction>()

    /**
     * The setter is private, so only this class changes the state, either by copy or by a full
     * reset.
     */
    var tokenState by mutableStateOf(TokenState())
        private set

    init {
        processIntents()
    }

    private fun processIntents() {
        viewModelScope.launch {
            _intents.collect { action -> handleAction(action) }
        }
    }

    internal fun submitAction(action: LoginAction) {
        viewModelScope.launch {
            _intents.emit(action)
        }
    }

    private fun handleAction(action: LoginAction) {
        when (action) {
            is LoginAction.LoginConfirmAction -> {
                performLoginAndBinding(action.token, action.email, action.password, action.tokenType)
                // This runs right after the login coroutine is launched, not when it finishes. The
                // email is saved, or an empty string is stored when the box is unchecked, whatever
                // the login outcome.
                saveEmailUseCase.execute(if(action.isSaveEmail) action.email else "")
            }

            LoginAction.RegisterAction -> performRegisterClick()
            LoginAction.ForgetAction -> performForgetClick()
            LoginAction.BackAction -> back()
            is LoginAction.ReceiveToken -> {
                tokenState = tokenState.copy(
                    token = action.token,
                    tokenType = action.type,
                )
            }
            LoginAction.CloudFlareFail -> {onCloudFlareFail()}
            LoginAction.CloudFlareHostFail -> performHostFail()
        }
    }

    private fun performHostFail() {
        if (!lastCFTry) {
            // Example: the first call returns true, so the view reloads and the flag stays false.
            // The next call returns false, so the flag is set and one last reload follows. Any
            // later call is ignored.
            if(!cfHostFailUseCase.execute()){
                lastCFTry = true
            }
            reloadCF()
        }

    }

    private fun reloadCF() {
        // Incrementing gives each failure a distinct value, such as 0, then 1, then 2.
        tokenState = tokenState.copy(reTryWebView = tokenState.reTryWebView + 1)
    }

    private fun performLoginAndBinding(token: String, email: String, password: String, tokenType: TokenType) {
        // The status is read once, so the error branch maps messages for the same status that was
        // passed to the use case.
        val loginStatus: LoginStatus = this.loginStatus

        viewModelScope.launch {
            loginAndBindUseCase.execute(
                token = token,
                email = email,
                password = password,
                accountStatus = loginStatus,
                tokenType = tokenType
            ).collect { result ->
                when (result) {
                    is Result.Success -> {
                        // Loading is hidden before the success or failure hook runs.
                        hideLoading()
                        onLoginSuccess()
                    }

                    is Result.Loading -> {
                        onLoading()
                    }

                    is Result.Error -> {
                        hideLoading()
                        when (loginStatus) {
                            is LoginStatus.Binding -> {
                                // Only for binding does an empty message fall back to the generic
                                // binding-failure string. Login and takeover always pass the
                                // exception's own text.
                                val msg = if (result.exception.message.isEmpty())
                                    StringValue.StringResource(R.string.binding_fail_error)
                                else result.exception.toStringValue()
                                onLoginFail(msg)
                            }
                            LoginStatus.Login -> {
                                onLoginFail(result.exception.toStringValue())
                            }
                            LoginStatus.Takeover -> {
                                onLoginFail(result.exception.toStringValue())
                            }
                        }

                    }
                }
            }
        }
    }


    private fun onCloudFlareFail() {
    }

    abstract fun onHostException(exception: HornyException)
    abstract fun performForgetClick()
    abstract fun performRegisterClick()
    abstract fun back()
    abstract fun hideLoading()
    /**
     * Read at each confirm to choose the use-case flow and the error mapping.
     */
    abstract val loginStatus: LoginStatus
    abstract fun onLoading()
    abstract fun onLoginFail(msg: StringValue)
    abstract fun onLoginSuccess()
    /**
     * Restores every token field, including the retry counter, to the TokenState defaults.
     */
    fun resetTokenState() {
        tokenState = TokenState()
    }
}
