/*
 * Reads the stored login result; null when nobody is logged in.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.data.rep.AccountRepository

interface IGetLoginResultUseCase {
    fun execute(): LoginResult?
}

class GetLoginResultUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) : IGetLoginResultUseCase {
    override fun execute(): LoginResult? = accountRepository.getLoginResult()
}
