/*
 * Refreshes the session token. It reads the saved login result, exchanges its refresh token
 * through the account repository, and on success stores the returned tokens before emitting the
 * result. Any failure after the request logs the user out before emitting an error, but a missing
 * refresh token fails early without logging out. Helper use cases are built lazily on first use.
 */
package com.fendavo.sdk.domain.usecase.platform

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.RefreshTokenResponse
import com.fendavo.sdk.data.network.diagnostic.ApiDiagnostics
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.LogoutUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.UpdateTokenUseCase
import com.fendavo.sdk.exception.HornyException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

class RefreshTokenUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) {

    private val getLoginResultUseCase: GetLoginResultUseCase by lazy {
        GetLoginResultUseCase()
    }

    private val logoutUseCase: LogoutUseCase by lazy {
        LogoutUseCase()
    }

    private val updateTokenUseCase: UpdateTokenUseCase by lazy {
        UpdateTokenUseCase()
    }

    fun execute(): Flow<Result<RefreshTokenResponse>> {
        return flow {
            val loginResult = getLoginResultUseCase.execute()
            val refreshToken = loginResult?.refreshToken
            // This branch is taken when the login result is null and when its refresh token is
            // null. No request is sent and no logout happens.
            if (refreshToken == null) {
                emit(Result.Error(ApiDiagnostics.rewrite("F10", 1007)))
                return@flow
            }

            // Skip loading states and take the final result
            val result = accountRepository.fetchRefreshToken(refreshToken)
                .dropWhile { it is Result.Loading }
                .last()

            when (result) {
                is Result.Error -> {
                    emitRefreshTokenFail(result.exception)
                }
                Result.Loading -> {
                    emit(result)
                }
                is Result.Success -> {
                    val response = result.data
                    if (response != null) {
                        // Both tokens from the response are saved before the success is emitted,
                        // so a collector that reads stored credentials sees the new values.
                        updateTokenUseCase.execute(response.refresh_token, response.token)
                        emit(result)
                    } else {
                        emitRefreshTokenFail()
                    }
                }
            }
        }
    }

    // Logs the user out and reports the refresh failure
    private suspend fun FlowCollector<Result<RefreshTokenResponse>>.emitRefreshTokenFail(
        exception: HornyException? = null
    ) {
        // Logout finishes before the error is emitted, so a collector reacting to the error
        // already sees the logged-out state.
        logoutUseCase.execute()
        emit(Result.Error(ApiDiagnostics.rewrite("F11", 1003, exception)))
    }
}
