/*
 * Maps each points result onto an action on the activity: a success passes the points data on as a
 * user-coins result, an error ends the activity with an error action, and loading or any other
 * value does nothing.
 */
package com.fendavo.sdk.ui.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.GetPointsResponse
import com.fendavo.sdk.data.network.diagnostic.ApiDiagnostics
import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import kotlinx.coroutines.flow.FlowCollector

internal class BackToGameResultCollector(private val activity: DepositActivity) : FlowCollector<Result<GetPointsResponse>> {

    override suspend fun emit(value: Result<GetPointsResponse>) {
        when(value) {
            is Result.Success -> activity.handleUnityActivityAction(activity, UnityActivityAction.OnUserHCoinsResultAction(value.data))
            is Result.Error -> {
                // The exception goes through ApiDiagnostics.rewrite with a fixed tag and code
                // before it reaches the finish action.
                val exception = ApiDiagnostics.rewrite("F12", -1, value.exception)
                activity.handleUnityActivityAction(activity, UnityActivityAction.OnErrorFinishAction(exception))
            }

            is Result.Loading -> {}
            else -> {}
        }
    }

}
