/*
 * Logs in with e-mail and password and stores the login result. Binding a guest hands the guest's
 * game over to the account (a failure puts the guest's login back); a login or takeover of an
 * account without a game gives it a new one.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.request.LoginRequest
import com.fendavo.sdk.data.model.api.account.response.AuthBindInfo
import com.fendavo.sdk.data.model.api.account.response.UserInfo
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.presentation.util.login.LoginStatus
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

class LoginAndBindUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) {
    fun execute(
        token: String,
        email: String,
        password: String,
        accountStatus: LoginStatus,
        tokenType: TokenType,
    ): Flow<Result<LoginResult>> = flow {
        emit(Result.Loading)
        val request = LoginRequest.create(AuthKind.HORNY.id, email, password)
        val login = accountRepository.fetchLogin(request, token, tokenType).last()
        if (login !is Result.Success) return@flow emit(login as Result.Error)
        val response = login.data
        accountRepository.saveLoginResult(loginResultOf(response.token, response.refresh_token, response.user_info, response.auth_bind_info))
        val guest = (accountStatus as? LoginStatus.Binding)?.loginResult
        bindGameId(accountRepository, guest?.token, onFail = { guest?.let { accountRepository.saveLoginResult(it) } })
    }
}

/** A stored login result of an account, from a login or register answer. */
internal fun loginResultOf(token: String, refreshToken: String?, userInfo: UserInfo, authBindInfo: List<AuthBindInfo>) =
    LoginResult(
        isGuest = false,
        token = token,
        refreshToken = refreshToken.orEmpty(),
        gameAccount = userInfo.game_id,
        userId = userInfo.user_id,
        authKind = userInfo.auth_kind,
        email = userInfo.email,
        authBindInfo = authBindInfo,
    )

/**
 * Binds the guest's game (guestToken) or, without one, a new game when the stored account has none;
 * then emits the stored login result, or the bind's error after onFail.
 */
internal suspend fun FlowCollector<Result<LoginResult>>.bindGameId(
    accountRepository: AccountRepository, guestToken: String?, onFail: () -> Unit = {},
) {
    if (guestToken != null || accountRepository.getLoginResult()?.isNeedCreateGameId == true) {
        val bind = BindGameIdUseCase(accountRepository).execute(guestToken.orEmpty()).last()
        if (bind is Result.Error) {
            onFail()
            return emit(bind)
        }
    }
    accountRepository.getLoginResult()?.let { emit(Result.Success(it)) }
}
