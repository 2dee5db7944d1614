/*
 * Chooses how the deposit screen returns to the game, checked in order: with no deposit it ends
 * with error 1010, with a deposit but no callback it just finishes, and otherwise it fetches
 * points and hands the result to BackToGameResultCollector.
 */
package com.fendavo.sdk.ui.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.domain.usecase.account.usecase.GetPointsUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import kotlinx.coroutines.flow.dropWhile

internal suspend fun backToGameWork(activity: DepositActivity) = with(activity) {
    if (!hasDeposit) {
        handleUnityActivityAction(this, UnityActivityAction.OnErrorFinishAction(HornyException(1010)))
    } else if (!isNeedCallback) {
        finish()
    } else {
        val getPointsUseCase = GetPointsUseCase()
        // Skip loading emissions until the points result arrives
        getPointsUseCase.execute().dropWhile { it is Result.Loading }.collect(BackToGameResultCollector(this))
    }
}
