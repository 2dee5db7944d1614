/*
 * Turns yes/no answers from the binding home screen into navigation to login or an error-finish
 * result for Unity. Actions pass through a shared flow collected in viewModelScope and are handled
 * in the order they are emitted. Whether a login result exists, whether it is a guest, and the
 * takeover flag together pick the path.
 */
package com.fendavo.sdk.presentation.binding.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationDirections
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationManager
import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import com.fendavo.sdk.presentation.util.unity.UnityResult
import com.orhanobut.logger.Logger

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class BindingHomeViewModel(
    private val accountRepository: AccountRepository = AccountRepository(),
    private val navigationManager: BindingNavigationManager = BindingNavigationManager,
    private val getLoginResultUseCase: GetLoginResultUseCase = GetLoginResultUseCase(),
) : ViewModel() {

    /**
     * It has no replay or buffer, so emit waits for the collector launched in init and actions are
     * handled one by one.
     */
    private val _intents = MutableSharedFlow<BindingHomeAction>()

    init {
        processIntents()
    }

    private var isTakeover = false

    private fun processIntents() {
        viewModelScope.launch {
            _intents.collect {
                handleAction(it)
            }
        }
    }

    internal fun submitAction(action: BindingHomeAction) {
        viewModelScope.launch {
            _intents.emit(action)
        }
    }

    private fun handleAction(action: BindingHomeAction) {
        when (action) {
            is BindingHomeAction.YesAction -> {
                performYesAction()
            }

            is BindingHomeAction.NoAction -> {
                performNoAction()
            }
        }
    }

    /**
     * Outcomes: a non-guest login result gives 1006; a guest gives 1013 when taking over and
     * otherwise goes to login; no login result goes to login when taking over and otherwise gives
     * 1004.
     */
    private fun performYesAction() {
        val loginResult = getLoginResultUseCase.execute()
        loginResult?.apply {
            if (!isGuestUser) {
                onErrorFinishAction(1006)
            } else if (isGuestUser) {
                if (isTakeover) {
                    onErrorFinishAction(1013)
                } else if (!isTakeover) {
                    goBinding()
                }
            }
        } ?: run {
            if (isTakeover) {
                goBinding()
            } else if (!isTakeover) {
                onErrorFinishAction(1004)
            }
        }
    }

    private fun goBinding() {
        navigationManager.navigate(BindingNavigationDirections.login)
    }

    /**
     * Overloads the internal submitAction by parameter type; it wraps the action as a Unity result
     * and navigates there, which is how every error leaves this screen.
     */
    private fun submitAction(action: UnityActivityAction) {
        viewModelScope.launch {
            navigationManager.navigate(
                BindingNavigationDirections.Unity.result(
                    UnityResult.OnUnityActivityActionResult(
                        action
                    )
                )
            )
        }
    }

    /**
     * Wraps the code in a HornyException and passes it on as an error-finish action.
     */
    private fun onErrorFinishAction(unityExceptionCode: Int) {
        viewModelScope.launch {
            submitAction(
                UnityActivityAction.OnErrorFinishAction(HornyException(unityExceptionCode))
            )
        }
    }

    /**
     * This path ignores the takeover flag: an existing login result finishes with 1005, and none
     * finishes with 7000. Unlike the yes path, it reads the repository directly inside a
     * coroutine.
     */
    private fun performNoAction() {
        viewModelScope.launch {
            accountRepository.getLoginResult()?.apply {
                submitAction(
                    UnityActivityAction.OnErrorFinishAction(HornyException(1005))
                )
            } ?: run {
                submitAction(
                    UnityActivityAction.OnErrorFinishAction(HornyException(7000))
                )
            }
        }

    }

    /**
     * Call this before a yes action arrives; the value is logged at error level and is read only
     * by performYesAction.
     */
    fun setupTakeOver(isTakeover: Boolean) {
        Logger.e("setupTakeover $isTakeover")
        this.isTakeover = isTakeover
    }
}
