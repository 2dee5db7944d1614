/*
 * Reads the e-mail remembered on the login form; empty when none is remembered.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.rep.AccountRepository

class GetRememberAccountUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) {
    fun execute(): String = accountRepository.getRememberAccount().orEmpty()
}
