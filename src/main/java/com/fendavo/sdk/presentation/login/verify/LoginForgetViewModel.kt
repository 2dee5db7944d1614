/*
 * Binds the shared forget-password logic in ForgetViewModel to the login flow. The base class
 * calls these hooks. Each hook either toggles the global loading indicator through
 * LoginViewStateManager or navigates with a fixed direction. Host errors, reset success and reset
 * failure each become a LoginResult screen that carries display text.
 */
package com.fendavo.sdk.presentation.login.verify

import com.fendavo.sdk.R
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.login.LoginViewStateManager
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.verify.ForgetViewModel

/**
 * ViewModel for the Login Forget password flow.
 * Acts as a proxy calling the shared [ForgetViewModel] logic.
 */
class LoginForgetViewModel(
    private val navigationManager: LoginNavigationManager = LoginNavigationManager
) : ForgetViewModel() {

    override fun showLoading() { LoginViewStateManager.showLoading() }
    override fun hideLoading() { LoginViewStateManager.hideLoading() }
    /**
     * Steps back one screen, unlike the verify-email view models, which return to the login root.
     */
    override fun back() { navigationManager.navigate(LoginNavigationDirections.back) }

    override fun onHostException(e: HornyException) {
        navigationManager.navigate(
            LoginNavigationDirections.LoginResult.result(
                ViewResult.Login.HostFail(e.toStringValue())
            )
        )
    }

    override fun onResetPasswordSuccess() {
        navigationManager.navigate(
            LoginNavigationDirections.LoginResult.result(
                ViewResult.Login.ForgetSuccess(
                    StringValue.StringResource(R.string.forgot_password_success_text)
                )
            )
        )
    }

    /**
     * Only the exception of the error result is used, and its text is shown on a ForgetFail
     * result.
     */
    override fun onResetPasswordError(result: Result.Error) {
        navigationManager.navigate(
            LoginNavigationDirections.LoginResult.result(
                ViewResult.Login.ForgetFail(result.exception.toStringValue())
            )
        )
    }
}
