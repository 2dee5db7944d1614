/*
 * Gives the logged-in account an e-mail and password login of the given kind, and stores the new
 * bind list and e-mail in the saved login result.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.request.AccountBindRequest
import com.fendavo.sdk.data.model.api.account.response.AccountBindResponse
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.presentation.login.AuthKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class AccountBindUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) {
    fun execute(email: String, password: String, authKind: AuthKind): Flow<Result<AccountBindResponse>> =
        accountRepository.fetchAccountBind(AccountBindRequest.create(authKind.id, email, password)).onEach { result ->
            if (result !is Result.Success) return@onEach
            val loginResult = accountRepository.getLoginResult() ?: return@onEach
            accountRepository.saveLoginResult(loginResult.copy(email = email, authBindInfo = result.data.auth_bind_info))
        }
}
