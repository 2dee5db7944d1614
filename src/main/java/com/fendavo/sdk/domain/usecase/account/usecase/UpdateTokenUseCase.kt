/*
 * Stores refreshed tokens into the saved login result; without a stored login it does nothing.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.rep.AccountRepository

class UpdateTokenUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) {
    fun execute(refreshToken: String, token: String) {
        val loginResult = accountRepository.getLoginResult() ?: return
        accountRepository.saveLoginResult(loginResult.copy(token = token, refreshToken = refreshToken))
    }
}
