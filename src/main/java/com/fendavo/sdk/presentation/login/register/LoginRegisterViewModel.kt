/*
 * Connects the shared registration flow to login navigation. After a registration succeeds, it
 * checks account verification in a coroutine, then opens either a register-success result screen
 * or the email verification screen. Registration failures and host exceptions become login result
 * screens, and terms links open the matching terms page. Loading and back are handed to the
 * LoginViewStateManager and LoginNavigationManager singletons.
 */
package com.fendavo.sdk.presentation.login.register

import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.domain.usecase.account.usecase.VerifyAccountUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.login.LoginViewStateManager
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.presentation.util.register.RegisterViewModel
import com.fendavo.sdk.presentation.util.result.ViewResult
import kotlinx.coroutines.launch

internal class LoginRegisterViewModel(
    private val navigationManager: LoginNavigationManager = LoginNavigationManager,
) : RegisterViewModel() {

    /**
     * Built on first use, so a view model that never reaches a successful registration never
     * creates the use case.
     */
    private val verifyAccountUseCase: VerifyAccountUseCase by lazy {
        VerifyAccountUseCase()
    }

    /**
     * Always null, so registration started from the login flow never supplies a bind-account
     * token.
     */
    override fun getBindAccountToken(): String? = null
    override fun onLoading() = LoginViewStateManager.showLoading()
    override fun hideLoading() = LoginViewStateManager.hideLoading()
    override fun back() = LoginNavigationManager.navigate(LoginNavigationDirections.back)

    override fun onRegisterSuccess() {
        // Runs in viewModelScope, so clearing the view model cancels the verification check before
        // any navigation. Navigation happens only after execute returns.
        viewModelScope.launch {
            if (verifyAccountUseCase.execute()) {
                navigationManager.navigate(
                    LoginNavigationDirections.LoginResult.result(
                        ViewResult.Login.RegisterSuccess(
                            StringValue.StringResource(R.string.register_success_text)
                        )
                    )
                )
            } else {
                // An unverified account skips the result screen and goes straight to email
                // verification.
                navigationManager.navigate(LoginNavigationDirections.verifyEmailRegister)
            }
        }
    }

    /**
     * Turns the exception into display text and shows it on a HostFail result screen.
     */
    override fun onHostException(e: HornyException) {
        navigationManager.navigate(
            LoginNavigationDirections.LoginResult.result(
                ViewResult.Login.HostFail(e.toStringValue())
            )
        )
    }

    override fun onRegisterFail(msg: StringValue) =
        navigationManager.navigate(
            LoginNavigationDirections.LoginResult.result(
                ViewResult.Login.RegisterFail(msg)
            )
        )

    /**
     * This when is the argument expression, so it must cover every TermsType. A new type will not
     * compile until it is mapped to a terms direction here.
     */
    override fun onTermsAction(type: TermsType) {
        LoginNavigationManager.navigate(
            when (type) {
                TermsType.PP -> LoginNavigationDirections.terms.pp
                TermsType.TOS -> LoginNavigationDirections.terms.tos
                TermsType.TOU -> LoginNavigationDirections.terms.tou
            }
        )
    }
}
