/*
 * The e-mail login of the login flow, on BaseLoginViewModel. A login in the takeover flow runs
 * with LoginStatus.Takeover. After a login succeeds it checks the account's verification: a
 * verified account ends the flow (a takeover on its success screen, a login back to Unity), an
 * unverified one goes to e-mail verification. Failures become login result screens; loading goes
 * to LoginViewStateManager.
 */
package com.fendavo.sdk.presentation.login.login

import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.domain.usecase.account.usecase.VerifyAccountUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.login.LoginViewStateManager
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.login.BaseLoginViewModel
import com.fendavo.sdk.presentation.util.login.LoginStatus
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.unity.UnityResult
import kotlinx.coroutines.launch

internal class LoginViewModel(
    private val isTakeOver: Boolean = false,
    private val navigationManager: LoginNavigationManager = LoginNavigationManager,
) : BaseLoginViewModel() {

    private val verifyAccountUseCase: VerifyAccountUseCase by lazy { VerifyAccountUseCase() }

    override val loginStatus: LoginStatus
        get() = if (isTakeOver) LoginStatus.Takeover else LoginStatus.Login

    override fun onHostException(exception: HornyException) = navigationManager.navigate(
        LoginNavigationDirections.LoginResult.result(ViewResult.Login.HostFail(exception.toStringValue()))
    )

    override fun performForgetClick() = navigationManager.navigate(LoginNavigationDirections.forget)
    override fun performRegisterClick() = navigationManager.navigate(LoginNavigationDirections.register)
    override fun back() = navigationManager.navigate(LoginNavigationDirections.back)
    override fun hideLoading() = LoginViewStateManager.hideLoading()
    override fun onLoading() = LoginViewStateManager.showLoading()

    override fun onLoginFail(msg: StringValue) = navigationManager.navigate(
        LoginNavigationDirections.LoginResult.result(ViewResult.Login.LoginFail(msg))
    )

    override fun onLoginSuccess() {
        viewModelScope.launch {
            when {
                !verifyAccountUseCase.execute() ->
                    navigationManager.navigate(LoginNavigationDirections.verifyEmailLogin)
                isTakeOver -> navigationManager.navigate(
                    LoginNavigationDirections.LoginResult.result(
                        ViewResult.Login.TakeOverSuccess(StringValue.StringResource(R.string.binding_success_text))
                    )
                )
                else -> navigationManager.navigate(
                    LoginNavigationDirections.Unity.result(UnityResult.OnBackToUnityResult)
                )
            }
        }
    }
}
