/*
 * Defines a contract for view models that report back through a shared flow of UnityActivityAction
 * values. backToUnity fetches the login result and emits either it or a rewritten error.
 * submitAction pushes any action into the implementer's activityAction flow.
 */
package com.fendavo.sdk.presentation.util.unity

import com.fendavo.sdk.data.network.diagnostic.ApiDiagnostics
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow

interface ActivityUnityViewModel {
    val activityAction: MutableSharedFlow<UnityActivityAction>

    suspend fun backToUnity(
        getLoginResultUseCase: GetLoginResultUseCase = GetLoginResultUseCase()
    ) {
        try {
            val loginResult = getLoginResultUseCase.execute()
            // The !! turns a null login result into an exception, so it is caught below and
            // reported as an error action instead of a login result.
            this.submitAction(UnityActivityAction.OnLoginResultAction(loginResult!!))
        } catch (e: Exception) {
            // Coroutine cancellation must propagate instead of being reported as an error
            if (e is CancellationException) {
                throw e
            }

            val finalError = ApiDiagnostics.rewrite("F13", 9999, cause = e)
            this.submitAction(UnityActivityAction.OnErrorFinishAction(finalError))
        }
    }

    suspend fun submitAction(action: UnityActivityAction) {
        activityAction.emit(action)
    }
}
