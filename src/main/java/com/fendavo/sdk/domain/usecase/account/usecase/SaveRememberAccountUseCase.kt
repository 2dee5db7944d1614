/*
 * Remembers the e-mail of the login form; an empty one forgets it.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.rep.AccountRepository

class SaveRememberAccountUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) {
    fun execute(email: String) = accountRepository.saveRememberAccount(email)
}
