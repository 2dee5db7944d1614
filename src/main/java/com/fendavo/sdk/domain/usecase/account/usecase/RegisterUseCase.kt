/*
 * Registers an account signed in by a third party's access token (Qoo) and stores its login
 * result. Binding an e-mail and a game follow as separate steps.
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

class RegisterUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) {
    fun execute(
        gc: String,
        email: String,
        qooAccessToken: String,
        birthday: Long?,
        replayKey: String?,
        authKind: AuthKind,
        tokenType: TokenType,
    ): Flow<Result<LoginResult>> = flow {
        // Loading goes out first, as in the other register flow.
        emit(Result.Loading)
        val body = buildMap {
            // The third party's access token goes in the body, while gc travels as the captcha
            // token argument.
            put("access_token", qooAccessToken)
            put("email", email)
            // Unlike the e-mail register flow, the auth kind comes from the caller.
            put("auth_kind", authKind.id.toString())
            birthday?.let { put("birthday", it.toString()) }
            // replay_key is sent only when the caller has one.
            replayKey?.let { put("replay_key", it) }
        }
        // The oauth register route gets the same captcha header handling as the other account
        // calls.
        val register = accountRepository.fetchRegisterOauth(body, gc, tokenType).last()
        if (register !is Result.Success) return@flow emit(register as Result.Error)
        val response = register.data
        // One login result is built, saved and then emitted. This flow stores no user e-mail and
        // binds no game.
        val loginResult = loginResultOf(response.token, response.refresh_token, response.user_info, response.auth_bind_info)
        accountRepository.saveLoginResult(loginResult)
        emit(Result.Success(loginResult))
    }
}
