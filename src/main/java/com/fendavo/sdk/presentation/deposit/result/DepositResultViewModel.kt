/*
 * Turns a deposit ViewResult into the layout of a result screen and turns that screen's button
 * clicks into navigation. initState picks a two-button, countdown or one-message layout from the
 * result's subtype. It sets the status icon and the button labels, and each button submits
 * OnPosAction or OnNegAction. processPosClick and processNegClick branch on the same subtypes to
 * pick a target. Several paths navigate home, pause 500 ms, then send refreshHome. All of these
 * run in viewModelScope, so they stop if that scope is cancelled. Results that are not
 * ViewResult.Deposit are ignored by all three methods.
 */
package com.fendavo.sdk.presentation.deposit.result

import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The default argument is the DepositNavigationManager object itself, so every instance shares one
 * navigator unless another is passed in.
 */
class DepositResultViewModel(
    private val navigationManager: DepositNavigationManager = DepositNavigationManager,
) : ResultViewModel() {

    /**
     * Handles the positive button for each Deposit subtype. A countdown or ReportSuccess result,
     * or a BackDepositHomeError, goes home and then refreshes. ExitHornyError hands its exception
     * to the Unity side, and BackHornyError only navigates back. Every other Deposit result
     * finishes the deposit.
     */
    override fun processPosClick(viewResult: ViewResult) {
        if (viewResult is ViewResult.Deposit) {
            when (viewResult) {
                is ViewResult.Deposit.DepositCountDown -> {
                    // onFinishTrade launches the block in viewModelScope, which is what allows the
                    // suspending delay between the two navigations.
                    onFinishTrade {
                        // 입금 -> 홈 으로 이동
                        navigationManager.navigate(DepositNavigationDirections.home)
                        // 새로고침 발송
                        delay(500)
                        // Because of the 500 ms pause above, the refresh is sent only after the
                        // home navigation was issued, rather than straight after it.
                        navigationManager.navigate(DepositNavigationDirections.refreshHome)
                    }
                }

                is ViewResult.Deposit.ExitHornyError -> {
                    // 게임 종료
                    navigationManager.navigate(DepositNavigationDirections.Unity.result(UnityResult.OnUnityActivityActionResult(
                        UnityActivityAction.OnErrorFinishAction(viewResult.exception)
                    )))
                }

                is ViewResult.Deposit.BackHornyError, -> {
                    // A plain back navigation, with no refresh of home.
                    navigationManager.navigate(DepositNavigationDirections.back)
                }

                is ViewResult.Deposit.BackDepositHomeError, -> {
                    // Same home-then-refresh sequence as the countdown branch, but launched
                    // directly instead of through onFinishTrade; the effect is the same.
                    viewModelScope.launch {
                        // 입금 -> 홈 으로 이동
                        navigationManager.navigate(DepositNavigationDirections.home)
                        // 새로고침 발송
                        delay(500)
                        navigationManager.navigate(DepositNavigationDirections.refreshHome)
                    }
                }

                is ViewResult.Deposit.ReportSuccess -> {
                    // ReportSuccess shows only a positive button, so this is the only way out of
                    // that screen.
                    viewModelScope.launch {
                        // 입금 -> 홈 으로 이동
                        navigationManager.navigate(DepositNavigationDirections.home)
                        // 새로고침 발송
                        delay(500)
                        navigationManager.navigate(DepositNavigationDirections.refreshHome)
                    }
                }

                else -> {
                    // Reached by DepositError, DepositSuccess and the member variants. For
                    // example, on a DepositSuccess screen the button labelled with
                    // binding_back_btn lands here and finishes the deposit.
                    onFinishTrade {
                        navigationManager.navigate(DepositNavigationDirections.finishDeposit)
                    }
                }
            }
        }
    }

    /**
     * The branches are the reverse of processPosClick for the plain results. On a countdown, the
     * negative action finishes the deposit, while the positive one goes home. On DepositError or
     * DepositSuccess, the negative button (common_ok_btn) goes home and refreshes, while the
     * positive one finishes.
     */
    override fun processNegClick(viewResult: ViewResult) {
        if (viewResult is ViewResult.Deposit) {
            when (viewResult) {
                is ViewResult.Deposit.DepositCountDown -> {
                    // Launched through onFinishTrade even though the block does not suspend, so
                    // the navigation runs asynchronously and not inside the click call.
                    onFinishTrade {
                        // 입금 마무리
                        navigationManager.navigate(DepositNavigationDirections.finishDeposit)
                    }
                }

                else -> {
                    // Catches every Deposit subtype except the countdown, including those whose
                    // screen shows no negative button.
                    onFinishTrade {
                        // 입금 -> 홈 으로 이동
                        navigationManager.navigate(DepositNavigationDirections.home)
                        // 새로고침 발송
                        delay(500)
                        navigationManager.navigate(DepositNavigationDirections.refreshHome)
                    }
                }
            }
        }
    }

    /**
     * The when has no else branch. A Deposit subtype not listed here, or any non-Deposit result,
     * leaves the state unchanged.
     */
    override fun initState(result: ViewResult) {
        if (result is ViewResult.Deposit) {
            when {
                (result is ViewResult.Deposit.DepositError || result is ViewResult.Deposit.DepositSuccess) -> {

                    // The error variant shows the warning icon and the success variant the check
                    // icon. Both otherwise get the same two-button layout.
                    val statusDrawable =
                        if (result is ViewResult.Deposit.DepositError) R.drawable.ic_cela_warning else R.drawable.ic_cela_correct

                    // Both buttons submit actions rather than navigating directly. The outcome is
                    // decided later by the click handlers using the stored result.
                    setState(
                        ResultScreenState(
                            viewResult = result,
                            viewState = ResultViewState.TwoButton(
                                headerType = HeaderType.DepositResult,
                                message = result.msg,
                                buttonPos = Button(
                                    StringValue.StringResource(R.string.binding_back_btn),
                                    type = ButtonType.Normal,
                                    onClick = { submitAction(ResultAction.OnPosAction) }
                                ),
                                buttonNeg = Button(
                                    StringValue.StringResource(R.string.common_ok_btn),
                                    type = ButtonType.Holo,
                                    onClick = { submitAction(ResultAction.OnNegAction) }
                                ),
                                iconRes = statusDrawable
                            )
                        )
                    )
                }
                // Unlike the other layouts, the countdown layout takes the negative side only as a
                // callback, with no label or button type.
                result is ViewResult.Deposit.DepositCountDown -> {
                    // The status icon here is always the check icon.
                    setState(
                        ResultScreenState(
                            viewResult = result,
                            viewState = ResultViewState.CountDownInTextWithButton(
                                headerType = HeaderType.DepositResult,
                                message = result.msg,
                                buttonPos = Button(
                                    StringValue.StringResource(R.string.common_back_btn),
                                    type = ButtonType.Holo,
                                    onClick = {
                                        submitAction(ResultAction.OnPosAction)
                                    }
                                ),
                                countDownAction = {
                                    submitAction(ResultAction.OnNegAction)
                                },
                                iconRes = R.drawable.ic_cela_correct
                            )
                        )
                    )
                }

                (result is ViewResult.Deposit.DepositErrorMember || result is ViewResult.Deposit.DepositSuccessMember) -> {

                    // Same icon choice as the plain error and success case, but these member
                    // results get a single OK button.
                    val statusDrawable =
                        if (result is ViewResult.Deposit.DepositErrorMember) R.drawable.ic_cela_warning else R.drawable.ic_cela_correct

                    // With only a positive button, the member error and success screens both end
                    // in finishDeposit through processPosClick's else branch.
                    setState(
                        ResultScreenState(
                            viewResult = result,
                            viewState = ResultViewState.OneMessage(
                                headerType = HeaderType.DepositResult,
                                message = result.msg,
                                buttonPos = Button(
                                    StringValue.StringResource(R.string.common_ok_btn),
                                    type = ButtonType.Normal,
                                    onClick = { submitAction(ResultAction.OnPosAction) }
                                ),
                                iconRes = statusDrawable
                            )
                        )
                    )
                }
                // Builds exactly the layout of the plain countdown case. In the click handlers,
                // though, only the plain countdown has its own branch.
                result is ViewResult.Deposit.DepositCountDownMember -> {
                    setState(
                        ResultScreenState(
                            viewResult = result,
                            viewState = ResultViewState.CountDownInTextWithButton(
                                headerType = HeaderType.DepositResult,
                                message = result.msg,
                                buttonPos = Button(
                                    StringValue.StringResource(R.string.common_back_btn),
                                    type = ButtonType.Holo,
                                    onClick = {
                                        submitAction(ResultAction.OnPosAction)
                                    }
                                ),
                                countDownAction = {
                                    submitAction(ResultAction.OnNegAction)
                                },
                                iconRes = R.drawable.ic_cela_correct
                            )
                        )
                    )
                }

                // The header is left empty, unlike every other deposit result, which shows the
                // deposit header or the logo.
                result is ViewResult.Deposit.ReportSuccess -> {
                    setState(
                        ResultScreenState(
                            viewResult = result,
                            viewState = ResultViewState.OneMessage(
                                headerType = HeaderType.Empty,
                                message = result.msg,
                                buttonPos = Button(
                                    StringValue.StringResource(R.string.common_back_btn),
                                    type = ButtonType.Holo,
                                    onClick = { submitAction(ResultAction.OnPosAction) }
                                ),
                                iconRes = R.drawable.ic_cela_correct
                            )
                        )
                    )
                }

                (result is ViewResult.Deposit.ExitHornyError || result is ViewResult.Deposit.BackHornyError || result is ViewResult.Deposit.BackDepositHomeError) -> {
                    // Three error kinds share one screen, with the logo header, the warning icon
                    // and a single back button. The destination still differs per kind in
                    // processPosClick.
                    setState(
                        ResultScreenState(
                            viewResult = result,
                            viewState = ResultViewState.OneMessage(
                                headerType = HeaderType.Logo(),
                                message = result.msg,
                                buttonPos = Button(
                                    StringValue.StringResource(R.string.common_back_btn),
                                    type = ButtonType.Normal,
                                    onClick = { submitAction(ResultAction.OnPosAction) }
                                ),
                                iconRes = R.drawable.ic_cela_warning
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs the given action in the view model scope.
     */
    private fun onFinishTrade(action: suspend () -> Unit) {
        // The block is only launched here. Callers' navigation runs asynchronously and is dropped
        // if viewModelScope is cancelled first.
        viewModelScope.launch {
            action()
        }
    }
}
