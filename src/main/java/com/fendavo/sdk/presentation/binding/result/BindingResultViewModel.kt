/*
 * Builds the result screen shown at the end of the binding, register and forgot-password flows,
 * and decides where the user goes from it. initState matches the incoming ViewResult.Binding
 * subtype and builds a layout of header, message, icon and buttons. It pairs that layout with the
 * result in a ResultScreenState and passes it to setState. Every button and countdown completion
 * only submits a ResultAction, so no layout navigates by itself. processPosClick and
 * processNegClick pick the navigation target from the ViewResult subtype alone, through the shared
 * navigationManager. A result that is not ViewResult.Binding is ignored by all three entry points.
 */
package com.fendavo.sdk.presentation.binding.result

import com.fendavo.sdk.R
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationDirections
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultAction
import com.fendavo.sdk.presentation.util.result.ResultScreenState
import com.fendavo.sdk.presentation.util.result.ResultViewModel
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import com.fendavo.sdk.presentation.util.unity.UnityResult
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonType
import com.fendavo.sdk.ui.until.component.HeaderType

/**
 * navigationManager defaults to the BindingNavigationManager object itself, so the parameter only
 * matters when a different manager is passed in, for example in tests.
 */
class BindingResultViewModel(
    private val navigationManager: BindingNavigationManager = BindingNavigationManager,
) : ResultViewModel() {
    /**
     * Maps the positive action to a destination by result kind. A ViewResult that is not Binding,
     * or a Binding subtype not listed below, navigates nowhere.
     */
    override fun processPosClick(viewResult: ViewResult) {
        if (viewResult is ViewResult.Binding) {
            when {
                // Every failure except HostFail steps back one screen, returning the user to the
                // form they came from. This is the target of BindingFail's retry button.
                viewResult is ViewResult.Binding.BindingFail ||
                    viewResult is ViewResult.Binding.RegisterFail ||
                    viewResult is ViewResult.Binding.ForgetFail -> {
                    navigationManager.navigate(BindingNavigationDirections.back)
                }
                // Both successes leave the binding flow and report back to Unity with
                // OnBackToUnityResult. Their countdown layouts reach this branch without a tap
                // once the count of 3 ends and countDownAction submits OnPosAction.
                viewResult is ViewResult.Binding.BindingSuccess || viewResult is ViewResult.Binding.RegisterSuccess -> {
                    navigationManager.navigate(
                        BindingNavigationDirections.Unity.result(
                            unityResult = UnityResult.OnBackToUnityResult,
                        ),
                    )
                }
                // ForgetSuccess returns to the login screen rather than to the previous screen.
                viewResult is ViewResult.Binding.ForgetSuccess -> {
                    navigationManager.navigate(BindingNavigationDirections.backLogin)
                }
                // HostFail goes back to the root of the navigation, not one step back like the
                // other failures, even though it shares their layout.
                viewResult is ViewResult.Binding.HostFail -> {
                    navigationManager.navigate(BindingNavigationDirections.backRoot)
                }
            }
        }
    }

    /**
     * Only BindingFail has a negative button, so only it acts here. Every other result, including
     * the other Binding subtypes, does nothing.
     */
    override fun processNegClick(viewResult: ViewResult) {
        if (viewResult is ViewResult.Binding) {
            when (viewResult) {
                is ViewResult.Binding.BindingFail -> {
                    // Giving up after a failed binding ends the Unity activity with an error:
                    // OnErrorFinishAction carries a HornyException built with the code 1005.
                    navigationManager.navigate(
                        BindingNavigationDirections.Unity.result(
                            unityResult = UnityResult.OnUnityActivityActionResult(
                                action = UnityActivityAction.OnErrorFinishAction(
                                    exception = HornyException(
                                        1005,
                                    ),
                                ),
                            ),
                        ),
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * At most one branch runs per result. A non-Binding result or an unlisted subtype publishes no
     * state, so the screen keeps whatever it had.
     */
    override fun initState(result: ViewResult) {
        if (result is ViewResult.Binding) {
            when {
                result is ViewResult.Binding.BindingFail -> {
                    setBindingFailState(result)
                }

                result is ViewResult.Binding.BindingSuccess -> {
                    setBindingSuccessState(result)
                }

                // RegisterFail and HostFail share one layout, so on screen they differ only in
                // their message. They differ again when the positive button is handled.
                result is ViewResult.Binding.RegisterFail ||
                    result is ViewResult.Binding.HostFail -> {
                    setOneMessageFailState(result)
                }

                result is ViewResult.Binding.RegisterSuccess -> {
                    setRegisterSuccessState(result)
                }

                result is ViewResult.Binding.ForgetFail -> {
                    setForgetFailState(result)
                }

                result is ViewResult.Binding.ForgetSuccess -> {
                    setForgetSuccessState(result)
                }
            }
        }
    }

    /**
     * Unlike ForgetFail, ForgetSuccess shows no warning icon. Its single button submits
     * OnPosAction, which processPosClick turns into a return to login.
     */
    private fun setForgetSuccessState(result: ViewResult.Binding.ForgetSuccess) {
        val resultViewState = ResultViewState.OneMessage(
            headerType = HeaderType.Forget(showBack = false),
            message = result.msg,
            buttonPos = Button(
                text = StringValue.StringResource(R.string.forgot_password_send_success_btn),
                type = ButtonType.Holo,
                onClick = {
                    submitAction(action = ResultAction.OnPosAction)
                },
            ),
            bottomHint = StringValue.StringResource(R.string.forgot_password_send_success_hint),
        )
        val screenState = ResultScreenState(
            viewResult = result,
            viewState = resultViewState,
        )
        setState(screenState = screenState)
    }

    /**
     * Same layout as ForgetSuccess, but with the warning icon and a back label. It reuses the
     * success hint string as bottomHint.
     */
    private fun setForgetFailState(result: ViewResult.Binding.ForgetFail) {
        val resultViewState = ResultViewState.OneMessage(
            headerType = HeaderType.Forget(showBack = false),
            iconRes = R.drawable.ic_cela_warning,
            message = result.msg,
            buttonPos = Button(
                text = StringValue.StringResource(R.string.common_back_btn),
                type = ButtonType.Holo,
                onClick = {
                    submitAction(action = ResultAction.OnPosAction)
                },
            ),
            bottomHint = StringValue.StringResource(R.string.forgot_password_send_success_hint),
        )
        val screenState = ResultScreenState(
            viewResult = result,
            viewState = resultViewState,
        )
        setState(screenState = screenState)
    }

    /**
     * Register success needs no tap. CountDownInText counts down from countDown 3 and then
     * submits OnPosAction through countDownAction. bottomHint adds the binding confirmation hint.
     */
    private fun setRegisterSuccessState(result: ViewResult.Binding.RegisterSuccess) {
        val resultViewState = ResultViewState.CountDownInText(
            headerType = HeaderType.Register(
                showBack = false,
            ),
            message = result.msg,
            countDownText = StringValue.StringResource(R.string.common_count_down_back_text),
            countDownAction = {
                submitAction(
                    action = ResultAction.OnPosAction,
                )
            },
            countDown = 3,
            bottomHint = StringValue.StringResource(R.string.binding_confirm_hint),
        )
        val screenState = ResultScreenState(
            viewResult = result,
            viewState = resultViewState,
        )
        setState(screenState = screenState)
    }

    /**
     * Takes the broad Binding type because both RegisterFail and HostFail are routed here. The
     * header is always Register, even for HostFail.
     */
    private fun setOneMessageFailState(result: ViewResult.Binding) {
        val resultViewState = ResultViewState.OneMessage(
            headerType = HeaderType.Register(false),
            iconRes = R.drawable.ic_cela_warning,
            message = result.msg,
            buttonPos = Button(
                text = StringValue.StringResource(R.string.common_back_btn),
                type = ButtonType.Holo,
                onClick = {
                    submitAction(action = ResultAction.OnPosAction)
                },
            ),
        )
        val screenState = ResultScreenState(
            viewResult = result,
            viewState = resultViewState,
        )
        setState(screenState = screenState)
    }

    /**
     * Same countdown as register success, but with the Binding.Root header and no bottomHint.
     */
    private fun setBindingSuccessState(result: ViewResult.Binding.BindingSuccess) {
        val resultViewState = ResultViewState.CountDownInText(
            headerType = HeaderType.Binding.Root(
                showBack = false,
            ),
            message = result.msg,
            countDownText = StringValue.StringResource(R.string.common_count_down_back_text),
            countDownAction = {
                submitAction(
                    action = ResultAction.OnPosAction,
                )
            },
            countDown = 3,
        )
        val screenState = ResultScreenState(
            viewResult = result,
            viewState = resultViewState,
        )
        setState(screenState = screenState)
    }

    /**
     * The only two-button layout. The Normal-styled retry button submits OnPosAction, which steps
     * back one screen. The Holo back button submits OnNegAction, which finishes the Unity activity
     * with an error.
     */
    private fun setBindingFailState(result: ViewResult.Binding.BindingFail) {
        val resultViewState =
            ResultViewState.TwoButton(
                headerType = HeaderType.Binding.Root(
                    showBack = false,
                ),
                message = result.msg,
                iconRes = R.drawable.ic_cela_warning,
                buttonPos = Button(
                    text = StringValue.StringResource(
                        R.string.binding_retry_btn,
                    ),
                    type = ButtonType.Normal,
                    onClick = {
                        submitAction(action = ResultAction.OnPosAction)
                    },
                ),
                buttonNeg = Button(
                    text = StringValue.StringResource(
                        R.string.binding_back_btn,
                    ),
                    type = ButtonType.Holo,
                    onClick = {
                        submitAction(action = ResultAction.OnNegAction)
                    },
                ),
            )
        // The result travels with the layout because the button callbacks carry only an action.
        // The stored result is the only thing that tells the click handlers which screen was
        // shown.
        val screenState = ResultScreenState(
            viewResult = result,
            viewState = resultViewState,
        )
        setState(screenState = screenState)
    }
}
