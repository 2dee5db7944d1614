/*
 * The register form of the binding flow: registers a new account and binds the stored guest's
 * game to it, the guest's token going with the request. A new account whose e-mail still has to be
 * verified goes to the verify page, else to the register result; failures show the binding result.
 */
package com.fendavo.sdk.presentation.binding.register

import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.VerifyAccountUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.binding.BindViewStateManager
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationDirections
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.presentation.util.register.RegisterViewModel
import com.fendavo.sdk.presentation.util.result.ViewResult
import kotlinx.coroutines.launch

internal class BindingRegisterViewModel(
    private val navigationManager: BindingNavigationManager = BindingNavigationManager,
    private val getLoginResultUseCase: GetLoginResultUseCase = GetLoginResultUseCase(),
) : RegisterViewModel() {

    private val verifyAccountUseCase: VerifyAccountUseCase by lazy { VerifyAccountUseCase() }

    // The stored guest's token; read before the register replaces the stored result.
    override fun getBindAccountToken(): String? = getLoginResultUseCase.execute()?.token

    override fun back() = navigationManager.navigate(BindingNavigationDirections.back)

    override fun onTermsAction(type: TermsType) {
        navigationManager.navigate(
            when (type) {
                TermsType.PP -> BindingNavigationDirections.terms.pp
                TermsType.TOS -> BindingNavigationDirections.terms.tos
                TermsType.TOU -> BindingNavigationDirections.terms.tou
            }
        )
    }

    override fun onRegisterFail(msg: StringValue) {
        navigationManager.navigate(BindingNavigationDirections.BindingResult.result(ViewResult.Binding.RegisterFail(msg)))
    }

    override fun hideLoading() = BindViewStateManager.hideLoading()

    override fun onLoading() = BindViewStateManager.showLoading()

    override fun onRegisterSuccess() {
        viewModelScope.launch {
            if (verifyAccountUseCase.execute()) {
                navigationManager.navigate(
                    BindingNavigationDirections.BindingResult.result(
                        ViewResult.Binding.RegisterSuccess(StringValue.StringResource(R.string.register_success_text))
                    )
                )
            } else {
                navigationManager.navigate(BindingNavigationDirections.verifyEmailRegister)
            }
        }
    }

    override fun onHostException(e: HornyException) {
        navigationManager.navigate(
            BindingNavigationDirections.BindingResult.result(ViewResult.Binding.HostFail(e.toStringValue()))
        )
    }
}
