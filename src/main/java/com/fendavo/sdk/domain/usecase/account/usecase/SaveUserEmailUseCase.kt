/*
 * Stores the user's e-mail (the one the deposit pages fill in for invoices).
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.rep.AccountRepository

interface ISaveUserEmailUseCase {
    fun execute(email: String)
}

class SaveUserEmailUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) : ISaveUserEmailUseCase {
    override fun execute(email: String) = accountRepository.saveUserEmail(email)
}
