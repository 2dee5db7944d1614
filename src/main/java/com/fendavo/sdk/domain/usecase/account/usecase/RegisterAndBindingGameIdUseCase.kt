/*
 * Registers an e-mail account, stores its login result and binds a game to it: the guest's whose
 * token is given (binding), or a new one.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

class RegisterAndBindingGameIdUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) {
    fun execute(
        token: String,
        email: String,
        password: String,
        birthday: Long?,
        bindAccountToken: String?,
        tokenType: TokenType,
    ): Flow<Result<LoginResult>> = flow {
        emit(Result.Loading)
        val body = buildMap {
            put("email", email)
            put("password", password)
            put("auth_kind", AuthKind.HORNY.id.toString())
            birthday?.let { put("birthday", it.toString()) }
        }
        val register = accountRepository.fetchRegister(body, token, tokenType).last()
        if (register !is Result.Success) return@flow emit(register as Result.Error)
        val response = register.data
        accountRepository.saveLoginResult(loginResultOf(response.token, response.refresh_token, response.user_info, response.auth_bind_info))
        accountRepository.saveUserEmail(email)
        bindGameId(accountRepository, bindAccountToken.orEmpty())
    }
}
