/*
 * Adapts the shared forgot-password flow to the binding screens: each ForgetViewModel callback
 * becomes one navigation to the binding result page carrying a ViewResult.Binding value. Success
 * shows a fixed string resource, while host and reset failures pass on the exception's own text as
 * a StringValue. Loading is shown through BindViewStateManager, and back goes one step with back
 * rather than to the root.
 */
package com.fendavo.sdk.presentation.binding.verify

import com.fendavo.sdk.R
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.binding.BindViewStateManager
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationDirections
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.verify.ForgetViewModel

/**
 * The default is the shared BindingNavigationManager object; passing another manager sends every
 * navigation in this class there instead.
 */
internal class BindingForgetViewModel(
    private val navigationManager: BindingNavigationManager = BindingNavigationManager
): ForgetViewModel() {
    override fun onHostException(e: HornyException) {
        // 跳转绑定信息回传页面
        navigationManager.navigate(BindingNavigationDirections.BindingResult.result(ViewResult.Binding.HostFail(e.toStringValue())))
    }

    override fun onResetPasswordSuccess() {
        navigationManager.navigate(
            BindingNavigationDirections.BindingResult.result(
                ViewResult.Binding.ForgetSuccess(
                    StringValue.StringResource(R.string.forgot_password_success_text)
                )
            )
        )
    }

    override fun onResetPasswordError(result: Result.Error) {
        navigationManager.navigate(
            BindingNavigationDirections.BindingResult.result(
                ViewResult.Binding.ForgetFail(
                    result.exception.toStringValue()
                )
            )
        )
    }

    override fun showLoading() {
        BindViewStateManager.showLoading()
    }

    override fun hideLoading() {
        BindViewStateManager.hideLoading()
    }

    override fun back() {
        navigationManager.navigate(BindingNavigationDirections.back)
    }
}
