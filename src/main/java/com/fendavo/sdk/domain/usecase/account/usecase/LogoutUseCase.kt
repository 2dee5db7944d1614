/*
 * Logs out by clearing the stored login result.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.rep.AccountRepository

class LogoutUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) {
    fun execute() = accountRepository.saveLoginResult(null)
}
