/*
 * The token refresh shared by the API flows: a result needs a refresh when its error is an expired
 * token (311-313), and refreshToken runs RefreshTokenUseCase, which stores the new tokens.
 */
package com.fendavo.sdk.data.network.until

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.domain.usecase.platform.RefreshTokenUseCase
import kotlinx.coroutines.flow.last

interface TokenApiFlow {
    fun needsTokenRefresh(result: Result<*>): Boolean =
        result is Result.Error && result.exception.isTokenExpired()

    suspend fun refreshToken(): Result<*> = RefreshTokenUseCase().execute().last()
}
