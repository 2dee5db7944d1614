/*
 * Binds the shared email-verification logic in VerifyEmailViewModel to the registration flow. Its
 * hooks drive only the loading indicator and navigation. Host errors, registration success with a
 * fixed success string, and verification failure each become a LoginResult screen, and back
 * returns to the login root.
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
import com.fendavo.sdk.presentation.util.verify.VerifyEmailViewModel

/**
 * ViewModel for the Register Email verification flow.
 * Acts as a proxy that calls the shared [VerifyEmailViewModel] business logic.
 */
class RegisterVerifyEmailViewModel(
    private val navigationManager: LoginNavigationManager = LoginNavigationManager
) : VerifyEmailViewModel() {


    override fun showLoading() { LoginViewStateManager.showLoading() }
    override fun hideLoading() { LoginViewStateManager.hideLoading() }
    override fun back() { navigationManager.navigate(LoginNavigationDirections.backRoot) }

    /**
     * Host exceptions show the same HostFail result as in the login flows.
     */
    override fun onHostException(e: HornyException) {
        navigationManager.navigate(
            LoginNavigationDirections.LoginResult.result(
                ViewResult.Login.HostFail(e.toStringValue())
            )
        )
    }

    /**
     * Unlike the login variant, there is no take-over branch: success always shows the register
     * success message.
     */
    override fun onVerifySuccess() {
        navigationManager.navigate(
            LoginNavigationDirections.LoginResult.result(
                ViewResult.Login.RegisterSuccess(
                    StringValue.StringResource(R.string.register_success_text)
                )
            )
        )
    }

    /**
     * Failure is shown as RegisterFail with the exception's display text.
     */
    override fun onVerifyError(result: Result.Error) {
        navigationManager.navigate(
            LoginNavigationDirections.LoginResult.result(
                ViewResult.Login.RegisterFail(result.exception.toStringValue())
            )
        )
    }

}
