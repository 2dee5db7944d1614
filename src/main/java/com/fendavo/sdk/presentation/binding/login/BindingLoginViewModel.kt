/*
 * The login form of the binding flow: logs in to an existing account and binds the stored guest's
 * game to it (LoginStatus.Binding), or, with no stored login, logs in for a takeover. A success
 * whose account still has to verify its e-mail goes to the verify page, else to the binding
 * result; the register and forgot-password links open the binding's own pages.
 */
package com.fendavo.sdk.presentation.binding.login

import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.VerifyAccountUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.binding.BindViewStateManager
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationDirections
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.login.BaseLoginViewModel
import com.fendavo.sdk.presentation.util.login.LoginStatus
import com.fendavo.sdk.presentation.util.result.ViewResult
import kotlinx.coroutines.launch

internal class BindingLoginViewModel(
    private val navigationManager: BindingNavigationManager = BindingNavigationManager,
    private val getLoginResultUseCase: GetLoginResultUseCase = GetLoginResultUseCase(),
) : BaseLoginViewModel() {

    private val verifyAccountUseCase: VerifyAccountUseCase by lazy { VerifyAccountUseCase() }

    // The guest is read at each confirm, before the login replaces the stored result.
    override val loginStatus: LoginStatus
        get() = getLoginResultUseCase.execute()?.let { LoginStatus.Binding(it) } ?: LoginStatus.Takeover

    override fun onHostException(exception: HornyException) {
        navigationManager.navigate(
            BindingNavigationDirections.BindingResult.result(ViewResult.Binding.HostFail(exception.toStringValue()))
        )
    }

    override fun performForgetClick() = navigationManager.navigate(BindingNavigationDirections.forget)

    override fun performRegisterClick() = navigationManager.navigate(BindingNavigationDirections.register)

    override fun back() = navigationManager.navigate(BindingNavigationDirections.back)

    override fun hideLoading() = BindViewStateManager.hideLoading()

    override fun onLoading() = BindViewStateManager.showLoading()

    override fun onLoginFail(msg: StringValue) {
        navigationManager.navigate(BindingNavigationDirections.BindingResult.result(ViewResult.Binding.BindingFail(msg)))
    }

    override fun onLoginSuccess() {
        viewModelScope.launch {
            if (verifyAccountUseCase.execute()) {
                navigationManager.navigate(
                    BindingNavigationDirections.BindingResult.result(
                        ViewResult.Binding.BindingSuccess(StringValue.StringResource(R.string.binding_success_text))
                    )
                )
            } else {
                navigationManager.navigate(BindingNavigationDirections.verifyEmailLogin)
            }
        }
    }
}
