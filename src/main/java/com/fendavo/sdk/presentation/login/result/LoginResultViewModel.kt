/*
 * Turns each ViewResult.Login outcome into a result screen and decides where that screen's
 * positive button leads. initState picks the header, message, button text and style, icon and any
 * countdown for each outcome, and stores it with setState. Every button action submits
 * ResultAction.OnPosAction. processPosClick receives the same result type and uses it to choose
 * the navigation target. Results that are not ViewResult.Login are ignored in both places, so no
 * state is set and no navigation happens for them.
 */
package com.fendavo.sdk.presentation.login.result

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.unity.LandingAction
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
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
 * The navigation manager defaults to the singleton but can be passed in, and processPosClick
 * routes every move through it.
 */
internal class LoginResultViewModel(
    private val loginNavigationManager: LoginNavigationManager = LoginNavigationManager,
) : ResultViewModel() {
    /**
     * Each branch reads result.msg on the ViewResult.Login type itself, so every Login subtype
     * carries a message that becomes the screen text.
     */
    override fun initState(result: ViewResult) {
        if (result is ViewResult.Login) {
            // Outcomes that share a layout are grouped into one branch. Guest, host, third-party
            // and ordinary login failures get a Logo header, a normal back button and the warning
            // icon. AlreadyLogin and GuestTakeover use the same layout with an OK button. Register
            // failures use a Register header and a Holo button. RegisterSuccess and
            // TakeOverSuccess show a three-second countdown with a hint instead of a plain button.
            // Forget results use a Forget header and a hint, and only ForgetFail shows the warning
            // icon.
            when (result) {
                is ViewResult.Login.GuestFail,
                is ViewResult.Login.HostFail,
                is ViewResult.Login.QooLoginFail,
                is ViewResult.Login.LoginFail -> setState(
                    ResultScreenState(
                        viewResult = result,
                        viewState = ResultViewState.OneMessage(
                            headerType = HeaderType.Logo(false),
                            message = result.msg,
                            buttonPos = Button(
                                text = StringValue.StringResource(R.string.common_back_btn),
                                onClick = { submitAction(ResultAction.OnPosAction) },
                                type = ButtonType.Normal
                            ),
                            iconRes = R.drawable.ic_cela_warning
                        )
                    )
                )
                is ViewResult.Login.AlreadyLogin,
                is ViewResult.Login.GuestTakeover -> setState(
                    ResultScreenState(
                        viewResult = result,
                        viewState = ResultViewState.OneMessage(
                            headerType = HeaderType.Logo(false),
                            message = result.msg,
                            buttonPos = Button(
                                text = StringValue.StringResource(R.string.common_ok_btn),
                                onClick = { submitAction(ResultAction.OnPosAction) },
                                type = ButtonType.Normal
                            ),
                            iconRes = R.drawable.ic_cela_warning
                        )
                    )
                )
                is ViewResult.Login.RegisterFail,
                is ViewResult.Login.QooRegisterFail -> setState(
                    ResultScreenState(
                        viewResult = result,
                        viewState = ResultViewState.OneMessage(
                            headerType = HeaderType.Register(false),
                            message = result.msg,
                            buttonPos = Button(
                                text = StringValue.StringResource(R.string.forgot_password_send_success_btn),
                                onClick = { submitAction(ResultAction.OnPosAction) },
                                type = ButtonType.Holo
                            ),
                            iconRes = R.drawable.ic_cela_warning
                        )
                    )
                )
                is ViewResult.Login.RegisterSuccess,
                is ViewResult.Login.TakeOverSuccess -> setState(
                    ResultScreenState(
                        viewResult = result,
                        viewState = ResultViewState.CountDownInText(
                            headerType = HeaderType.Register(false),
                            message = result.msg,
                            countDownText = StringValue.StringResource(R.string.common_count_down_back_text),
                            countDownAction = { submitAction(ResultAction.OnPosAction) },
                            countDown = 3,
                            bottomHint = StringValue.StringResource(R.string.register_success_hint)
                        )
                    )
                )
                is ViewResult.Login.ForgetFail -> setState(
                    ResultScreenState(
                        viewResult = result,
                        viewState = ResultViewState.OneMessage(
                            headerType = HeaderType.Forget(false),
                            message = result.msg,
                            buttonPos = Button(
                                text = StringValue.StringResource(R.string.common_back_btn),
                                onClick = { submitAction(ResultAction.OnPosAction) },
                                type = ButtonType.Holo
                            ),
                            bottomHint = StringValue.StringResource(R.string.forgot_password_send_success_hint),
                            iconRes = R.drawable.ic_cela_warning
                        )
                    )
                )
                is ViewResult.Login.ForgetSuccess -> setState(
                    ResultScreenState(
                        viewResult = result,
                        viewState = ResultViewState.OneMessage(
                            headerType = HeaderType.Forget(false),
                            message = result.msg,
                            buttonPos = Button(
                                text = StringValue.StringResource(R.string.forgot_password_send_success_btn),
                                onClick = { submitAction(ResultAction.OnPosAction) },
                                type = ButtonType.Holo
                            ),
                            bottomHint = StringValue.StringResource(R.string.forgot_password_send_success_hint)
                        )
                    )
                )
            }
        }
    }

    /**
     * Receives the same result that initState was given, so each outcome's button text matches the
     * place it navigates to.
     */
    override fun processPosClick(viewResult: ViewResult) {
        if (viewResult is ViewResult.Login) {
            // Guest, host and third-party login failures return to the root, but LoginFail, both
            // register failures and ForgetFail go back just one step. AlreadyLogin and
            // GuestTakeover close the flow toward Unity with an error action carrying exception
            // codes 1011 and 1012. RegisterSuccess reports a Register landing result,
            // TakeOverSuccess simply returns to Unity, and ForgetSuccess goes back to the login
            // screen.
            when (viewResult) {
                is ViewResult.Login.GuestFail,
                is ViewResult.Login.HostFail,
                is ViewResult.Login.QooLoginFail -> loginNavigationManager.navigate(LoginNavigationDirections.backRoot)
                is ViewResult.Login.AlreadyLogin -> loginNavigationManager.navigate(
                    LoginNavigationDirections.Unity.result(
                        UnityResult.OnUnityActivityActionResult(
                            UnityActivityAction.OnErrorFinishAction(HornyException(1011))
                        )
                    )
                )
                is ViewResult.Login.GuestTakeover -> loginNavigationManager.navigate(
                    LoginNavigationDirections.Unity.result(
                        UnityResult.OnUnityActivityActionResult(
                            UnityActivityAction.OnErrorFinishAction(HornyException(1012))
                        )
                    )
                )
                is ViewResult.Login.LoginFail,
                is ViewResult.Login.RegisterFail,
                is ViewResult.Login.QooRegisterFail -> loginNavigationManager.navigate(LoginNavigationDirections.back)
                is ViewResult.Login.RegisterSuccess ->   loginNavigationManager.navigate(
                    LoginNavigationDirections.Unity.result(
                        UnityResult.OnUnityActivityActionResult(
                            UnityActivityAction.OnLandingLoginResultAction(LandingAction.Register)
                        )
                    )
                )
                is ViewResult.Login.TakeOverSuccess -> loginNavigationManager.navigate(
                    LoginNavigationDirections.Unity.result(
                        UnityResult.OnBackToUnityResult
                    )
                )
                is ViewResult.Login.ForgetFail -> loginNavigationManager.navigate(LoginNavigationDirections.back)
                is ViewResult.Login.ForgetSuccess -> loginNavigationManager.navigate(LoginNavigationDirections.backLogin)
            }
        }
    }

    /**
     * No result reacts to the negative button, because both branches are empty, so calling this
     * never changes state or navigation.
     */
    override fun processNegClick(viewResult: ViewResult) {
        when (viewResult) {
            is ViewResult.Login.LoginFail -> {}
            else -> {}
        }
    }
}
