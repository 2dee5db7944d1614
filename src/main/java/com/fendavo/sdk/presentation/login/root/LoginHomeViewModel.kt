/*
 * Turns user intents from the login home screen into navigation commands. Callers post a
 * LoginHomeAction through submitAction, which emits it into a shared flow. A collector started in
 * init passes each action to handleAction, which picks a fixed direction and hands it to the login
 * navigation manager. The guest page's login also runs here. The view model keeps no screen state
 * of its own.
 */
package com.fendavo.sdk.presentation.login.root

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.data.model.api.account.response.GuestResponse
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.unity.LandingAction
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.login.LoginViewStateManager
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.NavigationCommand
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.presentation.util.login.OAuthType
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import com.fendavo.sdk.presentation.util.unity.UnityResult
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the root login/registration entry page.
 * Handles direct interactions like OAuth and Guest login.
 */
class LoginHomeViewModel(
    val isTakeOver: Boolean = false,
    private val navigationManager: LoginNavigationManager = LoginNavigationManager,
    private val repository: AccountRepository = AccountRepository()
) : ViewModel() {

    /**
     * Has no replay or buffer: while a collector exists, emit suspends until it takes the action,
     * and an action emitted with no collector is dropped.
     */
    private val _intents = MutableSharedFlow<LoginHomeAction>()
    /**
     * Each call launches its own coroutine in viewModelScope, so the caller never blocks.
     */
    internal fun submitAction(action: LoginHomeAction) {
        viewModelScope.launch { _intents.emit(action) }
    }

    /**
     * Must stay below the _intents declaration, because property initializers and init blocks run
     * in source order and _intents must already be set when collection starts.
     */
    init {
        processIntents()
    }

    private fun processIntents() {
        viewModelScope.launch {
            _intents.collect {
                handleAction(it)
            }
        }
    }

    internal fun handleAction(action: LoginHomeAction) {
        when(action) {
            is LoginHomeAction.LoginAction -> {
                // Any OAuthType other than these three falls to the empty branch and does nothing.
                when(action.oAuthType) {
                    OAuthType.QOO -> navigationManager.navigate(LoginNavigationDirections.qoo)
                    OAuthType.HORNY -> LoginNavigationManager.navigate(LoginNavigationDirections.login)
                    OAuthType.GUEST -> performGuestLogin()
                    else -> {}
                }
            }
            LoginHomeAction.RegisterAction -> handleRegisterAction()
            is LoginHomeAction.TermsAction -> {
                // This when has no else branch, so it must cover every TermsType, and each type
                // maps to exactly one terms direction.
                val direction: NavigationCommand = when (action.type) {
                    TermsType.PP -> LoginNavigationDirections.terms.pp
                    TermsType.TOS -> LoginNavigationDirections.terms.tos
                    TermsType.TOU -> LoginNavigationDirections.terms.tou
                }
                LoginNavigationManager.navigate(direction)
            }
        }
    }

    private fun handleRegisterAction() { navigationManager.navigate(LoginNavigationDirections.register) }
    private fun performGuestLogin() { navigationManager.navigate(LoginNavigationDirections.guest) }

    /**
     * The guest login of the guest page, with its captcha token: a guest account is fetched and
     * stored as the login result, then reported to Unity.
     */
    internal fun guestLogin(token: String, tokenType: TokenType) {
        viewModelScope.launch {
            repository.fetchGuessAccount(token, tokenType).collect { result ->
                when (result) {
                    Result.Loading -> showLoading()
                    is Result.Error -> {
                        hideLoading()
                        handleGuestLoginFailure(result.exception)
                    }
                    is Result.Success -> {
                        hideLoading()
                        val data = result.data
                        repository.saveLoginResult(
                            LoginResult(
                                isGuest = true,
                                token = data.token,
                                refreshToken = data.refresh_token,
                                gameAccount = data.game_account,
                                userId = data.user_id,
                                authKind = data.auth_kind,
                                authBindInfo = data.auth_bind_info,
                            )
                        )
                        handleGuestLoginSuccess(data)
                    }
                }
            }
        }
    }

    private fun showLoading() = LoginViewStateManager.showLoading()
    private fun hideLoading() = LoginViewStateManager.hideLoading()

    private fun handleGuestLoginFailure(error: HornyException) = navigationManager.navigate(
        LoginNavigationDirections.LoginResult.result(
            ViewResult.Login.LoginFail(
                error.toStringValue()
            )
        )
    )

    /**
     * The response data is not read; this always reports LandingAction.Guest to Unity as a landing
     * login result.
     */
    private fun handleGuestLoginSuccess(data: GuestResponse) = navigationManager.navigate(
        LoginNavigationDirections.Unity.result(
            UnityResult.OnUnityActivityActionResult(
            UnityActivityAction.OnLandingLoginResultAction(LandingAction.Guest)))
    )
}
