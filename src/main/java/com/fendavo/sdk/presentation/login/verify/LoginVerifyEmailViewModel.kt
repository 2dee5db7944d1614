/*
 * Binds the shared email-verification logic in VerifyEmailViewModel to the login flow, mapping its
 * loading, back, error and success hooks to the loading indicator and to navigation. Where success
 * leads depends on the take-over flag set by setIsTakeOver. A take-over shows a binding success
 * message, while an ordinary login returns control to Unity.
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
import com.fendavo.sdk.presentation.util.unity.UnityResult
import com.fendavo.sdk.presentation.util.verify.VerifyEmailViewModel

/**
 * ViewModel for the Login Email verification flow.
 * Acts as a proxy that calls the shared [VerifyEmailViewModel] business logic.
 */
class LoginVerifyEmailViewModel(
    private val navigationManager: LoginNavigationManager = LoginNavigationManager
) : VerifyEmailViewModel() {

    /**
     * Stays false unless setIsTakeOver is called, so a plain login is the default.
     */
    private var isTakeOver: Boolean = false

    /**
     * Runs the base class init() on every call, then stores the flag that onVerifySuccess reads.
     */
    internal fun setIsTakeOver(value: Boolean) {
        init()
        this.isTakeOver = value
    }

    override fun showLoading() { LoginViewStateManager.showLoading() }
    override fun hideLoading() { LoginViewStateManager.hideLoading() }
    /**
     * Returns to the login root rather than to the previous screen.
     */
    override fun back() { navigationManager.navigate(LoginNavigationDirections.backRoot) }

    override fun onHostException(e: HornyException) {
        navigationManager.navigate(
            LoginNavigationDirections.LoginResult.result(
                ViewResult.Login.HostFail(e.toStringValue())
            )
        )
    }

    override fun onVerifySuccess() {
        if (isTakeOver) {
            navigationManager.navigate(
                LoginNavigationDirections.LoginResult.result(
                    ViewResult.Login.TakeOverSuccess(
                        StringValue.StringResource(R.string.binding_success_text)
                    )
                )
            )
        } else {
            navigationManager.navigate(
                LoginNavigationDirections.Unity.result(
                    UnityResult.OnBackToUnityResult
                )
            )
        }
    }

    /**
     * A verification failure is reported as a LoginFail result with the exception's text.
     */
    override fun onVerifyError(result: Result.Error) {
        navigationManager.navigate(
            LoginNavigationDirections.LoginResult.result(
                ViewResult.Login.LoginFail(result.exception.toStringValue())
            )
        )
    }
}
