/*
 * Gives the logged-in account a game id: the guest's whose token is passed, or a new one when it
 * is empty. The game id and any new tokens go into the saved login result.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.request.BindingRequest
import com.fendavo.sdk.data.model.api.account.response.BindResponse
import com.fendavo.sdk.data.rep.AccountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class BindGameIdUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) {
    fun execute(gameId: String): Flow<Result<BindResponse>> =
        accountRepository.fetchBindAccount(BindingRequest.create(gameId)).onEach { result ->
            if (result !is Result.Success) return@onEach
            val loginResult = accountRepository.getLoginResult() ?: return@onEach
            val response = result.data
            accountRepository.saveLoginResult(
                loginResult.copy(
                    gameAccount = response.game_id,
                    token = response.token ?: loginResult.token,
                    refreshToken = response.refresh_token ?: loginResult.refreshToken,
                )
            )
        }
}
