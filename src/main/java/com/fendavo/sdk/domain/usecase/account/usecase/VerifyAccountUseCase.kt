/*
 * Asks whether the logged-in account has verified its e-mail. An expired token is refreshed on the
 * way by the API flow, so a success also means the stored tokens are current.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.IsVerifyAccountResponse
import com.fendavo.sdk.data.rep.AccountRepository
import kotlinx.coroutines.flow.last

class VerifyAccountUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) {
    suspend fun executeFlow(): Result<IsVerifyAccountResponse> = accountRepository.fetchVerifyAccount().last()

    // False on any failure
    suspend fun execute(): Boolean = (executeFlow() as? Result.Success)?.data?.is_verify == true
}
