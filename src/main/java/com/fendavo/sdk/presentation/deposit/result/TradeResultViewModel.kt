/*
 * Chooses the result screen shown after a payment by polling the backend. initState stores the
 * result and launch origin, then either navigates to failure at once or starts a coroutine that
 * waits five seconds, reads the points balance or the subscription status once and compares it
 * with the value passed in. A changed value leads to the success screen and anything else to the
 * count-down screen, each in a member or regular variant read from state.
 */
package com.fendavo.sdk.presentation.deposit.result

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendavo.sdk.R
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.vo.deposit.DepositResult
import com.fendavo.sdk.data.model.vo.deposit.DepositType
import com.fendavo.sdk.domain.usecase.account.usecase.GetPointsUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.IGetPointsUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.GetSubsStatusUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.IGetSubsStatusUseCase
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ViewResult

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TradeResultViewModel(
    private val getPointsUseCase: IGetPointsUseCase = GetPointsUseCase(),
    private val getSubsStatusUseCase: IGetSubsStatusUseCase = GetSubsStatusUseCase(),
    private val navigationManager: DepositNavigationManager = DepositNavigationManager,
) : ViewModel(), BaseDepositViewModel {

    /**
     * Compose snapshot state, so a composable reading state is recomposed when setState replaces
     * the value with a new copy.
     */
    private val stateHolder = mutableStateOf(DepositResultViewState())

    private fun setState(state: DepositResultViewState) {
        stateHolder.value = state
    }

    val state: DepositResultViewState
        get() = stateHolder.value

    fun initState(
        result: DepositResult,
        totalHcoins: Long,
        endTime: Long,
        isLaunchedFromMember: Boolean
    ) {
        // Stored first because the outcome methods read isLaunchedFromMember from state;
        // totalHcoins and endTime are only passed on, so those fields keep their defaults.
        setState(state.copy(result = result, isLaunchedFromMember = isLaunchedFromMember))
        // A failed payment goes straight to the failure screen, with no loading shown and no
        // polling.
        if (result.isSuccess.not()) {
            onTradeFail()
        } else {
            // Deposit polls the points balance, PURCHASES and SUBSCRIPT poll the subscription end
            // time, and any other type leaves the screen as it is.
            when (result.type) {
                DepositType.Deposit -> {
                    delayCheckHCoinUpdate(totalHcoins)
                }
                DepositType.PURCHASES, DepositType.SUBSCRIPT -> {
                    delayCheckSubscriptionUpdate(endTime)
                }
                else -> {
                    // do nothing for default status
                }
            }
        }
    }

    // No subscription counts as end time 0. For example, with endTime 100, a first subscription
    // ending at 120 leads to the success screen, while 100 or an error shows the count-down screen.
    private fun delayCheckSubscriptionUpdate(endTime: Long) =
        delayCheckUpdate({ getSubsStatusUseCase.execute() }) { (it.subscriptions?.firstOrNull()?.end_time ?: 0) != endTime }

    // For example, with totalHcoins 500, a balance of 650 leads to the success screen, while 500 or
    // an error shows the count-down screen.
    private fun delayCheckHCoinUpdate(totalHcoins: Long) =
        delayCheckUpdate({ getPointsUseCase.execute() }) { totalHcoins != it.points }

    /**
     * Waits five seconds, then reads the use case's one answer after Loading: a success whose value
     * has changed leads to the success screen, anything else to the count-down screen.
     */
    private fun <T> delayCheckUpdate(status: suspend () -> Flow<Result<T>>, isChanged: (T) -> Boolean) {
        viewModelScope.launch {
            showLoading()
            // Wait for 5 seconds
            delay(5_000L)

            val answer = status().dropWhile { it is Result.Loading }.first()
            if (answer is Result.Success && isChanged(answer.data)) {
                onTradeSuccess()
            } else {
                onTradeWait()
            }
        }
    }

    private fun onTradeFail() {
        hideLoading()

        val failResult = if (state.isLaunchedFromMember) {
            ViewResult.Deposit.DepositErrorMember(StringValue.StringResource(R.string.deposit_pay_fail))
        } else {
            ViewResult.Deposit.DepositError(StringValue.StringResource(R.string.deposit_pay_fail))
        }

        navigationManager.navigate(
            DepositNavigationDirections.Result.result(failResult)
        )
    }

    internal fun onTradeSuccess() {
        hideLoading()
        val successResult = if (state.isLaunchedFromMember) {
            ViewResult.Deposit.DepositSuccessMember(StringValue.StringResource(R.string.deposit_success_text))
        } else {
            ViewResult.Deposit.DepositSuccess(StringValue.StringResource(R.string.deposit_success_text))
        }

        navigationManager.navigate(
            DepositNavigationDirections.Result.result(successResult)
        )
    }

    internal fun onTradeWait() {
        hideLoading()
        val countDownResult = if (state.isLaunchedFromMember) {
            ViewResult.Deposit.DepositCountDownMember(StringValue.StringResource(R.string.member_count_down_text))
        } else {
            ViewResult.Deposit.DepositCountDown(StringValue.StringResource(R.string.deposit_pay_process))
        }

        navigationManager.navigate(
            DepositNavigationDirections.Result.result(countDownResult)
        )
    }
}
