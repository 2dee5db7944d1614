/*
 * Fills in the member flow's result screen and reacts to its buttons. initState turns a member
 * ViewResult into a ResultScreenState (header, message, icon and buttons) and hands it to
 * setState. The buttons submit positive or negative actions, and processPosClick and
 * processNegClick map the same ViewResult to a navigation command. Results that are not member
 * results are ignored in all three methods. Every command goes through the injected navigation
 * manager.
 */
package com.fendavo.sdk.presentation.member.result

import com.fendavo.sdk.R
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.member.navi.MemberNavigationDirections
import com.fendavo.sdk.presentation.member.navi.MemberNavigationManager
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
 * By default this uses the shared singleton, and another instance can be passed in, for example in
 * tests.
 */
class MemberResultViewModel(
    private val navigationManager: MemberNavigationManager = MemberNavigationManager,
) : ResultViewModel() {

    /**
     * Decides the positive button's destination from the same result that built the screen.
     */
    override fun processPosClick(viewResult: ViewResult) {
        if (viewResult is ViewResult.Member) {
            when (viewResult) {
                is ViewResult.Member.ChangeSuccess -> {
                    // A change success and a plain error both go back one page.
                    navigationManager.navigate(MemberNavigationDirections.back)
                }

                is ViewResult.Member.Error -> {
                    navigationManager.navigate(MemberNavigationDirections.back)
                }

                is ViewResult.Member.ExitError -> {
                    // The exception carried by the result is wrapped as an error-finish action and
                    // sent to the Unity result direction, ending the activity with that error.
                    navigationManager.navigate(
                        MemberNavigationDirections.Unity.result(
                            UnityResult.OnUnityActivityActionResult(
                                UnityActivityAction.OnErrorFinishAction(viewResult.hornyException)
                            )
                        )
                    )
                }

                is ViewResult.Member.NotLogin -> {
                    // With no user logged in there is no exception to pass on, so one is built
                    // from a fixed code and sent the same way as ExitError.
                    navigationManager.navigate(
                        MemberNavigationDirections.Unity.result(
                            UnityResult.OnUnityActivityActionResult(
                                UnityActivityAction.OnErrorFinishAction(
                                    HornyException(1014)
                                )
                            )
                        )
                    )
                }

                is ViewResult.Member.ReportSuccess -> {
                    // After a successful report the positive button leaves the member flow.
                    navigationManager.navigate(MemberNavigationDirections.exit)
                }
            }
        }
    }

    /**
     * Only ReportSuccess shows a second button, so it is the only case that navigates here, going
     * to the member root. The other cases are listed so the when stays exhaustive.
     */
    override fun processNegClick(viewResult: ViewResult) {
        if (viewResult is ViewResult.Member) {
            when (viewResult) {
                is ViewResult.Member.ChangeSuccess -> {
                    /**Do Nothing**/
                }

                is ViewResult.Member.Error -> {
                    /**Do Nothing**/
                }

                is ViewResult.Member.NotLogin -> {
                    /**Do Nothing**/
                }

                is ViewResult.Member.ExitError -> {
                    /**Do Nothing**/
                }

                is ViewResult.Member.ReportSuccess -> {
                    navigationManager.navigate(MemberNavigationDirections.root)
                }
            }
        }
    }

    /**
     * Each member result becomes one of two layouts: OneMessage with a single button, or TwoButton
     * for a report success. Every case uses a logo header without its flag and shows the result's
     * own message as the summary.
     */
    override fun initState(result: ViewResult) {
        if (result is ViewResult.Member) {
            when (result) {
                is ViewResult.Member.ChangeSuccess -> {
                    val headerType = HeaderType.Logo(false)
                    val summary = result.msg
                    // Tapping submits the positive action, which later reaches processPosClick
                    // with this same result.
                    val posButton = Button(
                        text = StringValue.StringResource(R.string.forgot_password_send_success_btn),
                        type = ButtonType.Normal,
                        onClick = {
                            submitAction(ResultAction.OnPosAction)
                        }
                    )
                    // The correct icon marks this as a success screen.
                    val viewState = ResultViewState.OneMessage(
                        headerType = headerType,
                        message = summary,
                        buttonPos = posButton,
                        iconRes = R.drawable.ic_cela_correct,
                    )

                    val screenState = ResultScreenState(
                        viewResult = result,
                        viewState = viewState
                    )
                    setState(screenState)
                }

                is ViewResult.Member.Error,
                is ViewResult.Member.ExitError,
                is ViewResult.Member.NotLogin -> {
                    val headerType = HeaderType.Logo(false)
                    val summary = result.msg
                    val posButton = Button(
                        text = StringValue.StringResource(R.string.common_ok_btn),
                        type = ButtonType.Normal,
                        onClick = {
                            submitAction(ResultAction.OnPosAction)
                        }
                    )
                    val viewState = ResultViewState.OneMessage(
                        headerType = headerType,
                        message = summary,
                        buttonPos = posButton,
                        iconRes = R.drawable.ic_cela_warning
                    )

                    val screenState = ResultScreenState(
                        viewResult = result,
                        viewState = viewState
                    )
                    setState(screenState)
                }

                is ViewResult.Member.ReportSuccess -> {
                    val headerType = HeaderType.Logo(false)
                    val summary = result.msg
                    // Only the report success adds a fixed detail line under the summary.
                    val detail = StringValue.StringResource(R.string.submit_success_01_text)
                    val posButton = Button(
                        text = StringValue.StringResource(R.string.binding_back_btn),
                        type = ButtonType.Normal,
                        onClick = {
                            submitAction(ResultAction.OnPosAction)
                        }
                    )
                    // The negative button also takes its callback through the posFunc parameter,
                    // but it submits the negative action, which leads to processNegClick and the
                    // member root.
                    val negButton = Button(
                        text = StringValue.StringResource(R.string.member_title_text),
                        type = ButtonType.Holo,
                        onClick = {
                            submitAction(ResultAction.OnNegAction)
                        }
                    )
                    // The Holo button type sets the secondary button apart visually from the
                    // normal positive one.
                    val viewState = ResultViewState.TwoButton(
                        headerType = headerType,
                        message = summary,
                        buttonPos = posButton,
                        buttonNeg = negButton,
                        bottomHint = detail,
                        iconRes = R.drawable.ic_cela_correct,
                    )

                    val screenState = ResultScreenState(
                        viewResult = result,
                        viewState = viewState
                    )
                    // The stored state keeps the result itself, so click handling later knows
                    // which case it is dealing with.
                    setState(screenState)
                }
            }
        }
    }
}
