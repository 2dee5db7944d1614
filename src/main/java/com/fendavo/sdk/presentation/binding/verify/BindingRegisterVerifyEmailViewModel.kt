/*
 * Handles the email verification that ends a registration started from the binding flow, mapping
 * VerifyEmailViewModel callbacks to navigation. A successful check opens the binding result page
 * with RegisterSuccess and a fixed resource string, and a failed one shows RegisterFail with the
 * exception's text. Loading goes through BindViewStateManager and back uses backRoot, as in the
 * login variant, but this class keeps no take-over flag.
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
import com.fendavo.sdk.presentation.util.verify.VerifyEmailViewModel

internal class BindingRegisterVerifyEmailViewModel(
    private val navigationManager: BindingNavigationManager = BindingNavigationManager
) : VerifyEmailViewModel() {
    override fun onHostException(e: HornyException) {
        // 跳转绑定信息回传页面
        navigationManager.navigate(BindingNavigationDirections.BindingResult.result(ViewResult.Binding.HostFail(e.toStringValue())))
    }

    override fun onVerifySuccess() {
        navigationManager.navigate(
            BindingNavigationDirections.BindingResult.result(
                ViewResult.Binding.RegisterSuccess(
                    StringValue.StringResource(R.string.register_success_text)
                )
            )
        )
    }

    /**
     * The shown message comes straight from the Result.Error exception, so what the user reads
     * depends on that exception's toStringValue.
     */
    override fun onVerifyError(result: Result.Error) {
        navigationManager.navigate(
            BindingNavigationDirections.BindingResult.result(
                ViewResult.Binding.RegisterFail(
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
        navigationManager.navigate(BindingNavigationDirections.backRoot)
    }
}
