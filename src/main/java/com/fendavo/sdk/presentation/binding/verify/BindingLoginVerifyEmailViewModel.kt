/*
 * Ends the email verification step of a login inside the binding flow by turning each
 * VerifyEmailViewModel callback into a navigation. Success and failure both open the binding
 * result page, as BindingSuccess with a fixed resource string or BindingFail with the exception
 * text, and host errors show HostFail. Loading uses the binding state manager.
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

internal class BindingLoginVerifyEmailViewModel(
    private val navigationManager: BindingNavigationManager = BindingNavigationManager
): VerifyEmailViewModel() {
    private var isTakeOver = false

    /**
     * Calls the parent's init before storing the flag, so each call runs the base setup first and
     * only then keeps the new value.
     */
    internal fun setIsTakeOver(isTakeOver: Boolean) {
        init()
        this.isTakeOver = isTakeOver
    }

    override fun onHostException(e: HornyException) {
        // 跳转绑定信息回传页面
        navigationManager.navigate(BindingNavigationDirections.BindingResult.result(ViewResult.Binding.HostFail(e.toStringValue())))
    }

    override fun onVerifySuccess() {
        navigationManager.navigate(
            BindingNavigationDirections.BindingResult.result(
                ViewResult.Binding.BindingSuccess(
                    StringValue.StringResource(R.string.binding_success_text)
                )
            )
        )
    }

    override fun onVerifyError(result: Result.Error) {
        navigationManager.navigate(
            BindingNavigationDirections.BindingResult.result(
                ViewResult.Binding.BindingFail(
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

    /**
     * Uses backRoot, not the single-step back of the forget flow, so leaving this step goes to the
     * root of the binding navigation.
     */
    override fun back() {
        navigationManager.navigate(BindingNavigationDirections.backRoot)
    }
}
