/*
 * Reads the user's stored e-mail; empty when none is stored.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.rep.AccountRepository

class GetUserEmailUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) {
    fun execute(): String = accountRepository.getUserEmail().orEmpty()
}
