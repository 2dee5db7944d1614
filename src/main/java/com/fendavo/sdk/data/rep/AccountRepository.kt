/*
 * The account side: the stored login, remembered account and e-mail through
 * AccountLocalDataSource, and the login host's routes wrapped by HornyApiFlow. The token refresh
 * itself runs without the refresh retry.
 */
package com.fendavo.sdk.data.rep

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.datasource.local.AccountLocalDataSource
import com.fendavo.sdk.data.model.api.account.request.AccountBindRequest
import com.fendavo.sdk.data.model.api.account.request.BindingRequest
import com.fendavo.sdk.data.model.api.account.request.LoginRequest
import com.fendavo.sdk.data.model.api.account.request.OnlyClientIdRequest
import com.fendavo.sdk.data.model.api.account.request.ResetPasswordRequest
import com.fendavo.sdk.data.model.api.platform.request.SendResetPasswordRequest
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.data.network.ApiClient
import com.fendavo.sdk.data.network.account.AccountApiService
import com.fendavo.sdk.data.network.horny.HornyApiFlow
import com.fendavo.sdk.data.network.recharge.UrlEncodeApiFlow
import com.fendavo.sdk.data.datasource.remote.RechargeRemoteDataSource
import com.fendavo.sdk.ui.until.component.TokenType

/**
 * Holds no state of its own: stored values go through localDataSource, and every login-host call
 * is wrapped by apiFlow.apiFlow, which hands back a flow of results. The default arguments let
 * each use case build one with no parameters.
 */
class AccountRepository(
    private val localDataSource: AccountLocalDataSource = AccountLocalDataSource(),
    private val apiFlow: HornyApiFlow = HornyApiFlow(),
) {
    /**
     * A getter, so ApiClient.create runs on every access and each request reads
     * Config.apiConfig.loginHost at the time it is made.
     */
    private val service: AccountApiService
        get() = ApiClient.create(Config.apiConfig.loginHost, AccountApiService::class.java)

    /**
     * Plain pass-throughs to local storage; saving a null login result is how LogoutUseCase logs
     * out.
     */
    fun getLoginResult(): LoginResult? = localDataSource.getLoginResult()
    fun saveLoginResult(loginResult: LoginResult?) = localDataSource.saveLoginResult(loginResult)
    fun getRememberAccount(): String? = localDataSource.getRememberAccount()
    fun saveRememberAccount(email: String) = localDataSource.saveRememberAccount(email)
    fun getUserEmail(): String? = localDataSource.getUserEmail()
    fun saveUserEmail(email: String) = localDataSource.saveUserEmail(email)

    /**
     * tokenType.header() sends the simple class name of the captcha type next to its token, or
     * null when tokenType is null.
     */
    fun fetchLogin(request: LoginRequest, token: String?, tokenType: TokenType?) =
        apiFlow.apiFlow { service.login(request, token, tokenType.header()) }

    /**
     * The guest route takes the game's client id from Config.unityConfig rather than from the
     * caller.
     */
    fun fetchGuessAccount(token: String?, tokenType: TokenType?) =
        apiFlow.apiFlow { service.guest(Config.unityConfig.clientID, token, tokenType.header()) }

    /**
     * The caller builds the string map, for example email, password, auth_kind and an optional
     * birthday in RegisterAndBindingGameIdUseCase.
     */
    fun fetchRegister(body: Map<String, String>, token: String?, tokenType: TokenType?) =
        apiFlow.apiFlow { service.register(body, token, tokenType.header()) }

    fun fetchRegisterOauth(body: Map<String, String>, token: String?, tokenType: TokenType?) =
        apiFlow.apiFlow { service.registerOauth(body, token, tokenType.header()) }

    fun fetchOauthLogin(body: Map<String, String>) = apiFlow.apiFlow { service.oauthLogin(body) }
    fun fetchLoginOauth(body: Map<String, String>) = apiFlow.apiFlow { service.loginOauth(body) }
    fun fetchAccountBind(body: AccountBindRequest) = apiFlow.apiFlow { service.accountBind(body) }
    fun fetchBindAccount(body: BindingRequest) = apiFlow.apiFlow { service.bindGameId(body) }

    /**
     * This is the only call here that passes isNeedRefreshToken = false. The refresh token goes in
     * a one-entry map under the key refresh_token.
     */
    fun fetchRefreshToken(refreshToken: String) =
        apiFlow.apiFlow(isNeedRefreshToken = false) { service.refreshToken(mapOf("refresh_token" to refreshToken)) }

    fun fetchSendResetPasswordEmail(body: SendResetPasswordRequest) = apiFlow.apiFlow { service.sendResetPasswordEmail(body) }
    fun fetchResetPassword(body: ResetPasswordRequest) = apiFlow.apiFlow { service.resetPassword(body) }
    fun fetchSendVerifyEmail(body: Map<String, String>) = apiFlow.apiFlow { service.sendVerifyEmail(body) }
    fun fetchVerifyEmail(body: Map<String, String>) = apiFlow.apiFlow { service.verifyEmail(body) }
    fun fetchVerifyAccount() = apiFlow.apiFlow { service.verifyAccount() }
    fun fetchUserInfo() = apiFlow.apiFlow { service.userInfo() }
    /**
     * Both routes are keyed by the configured client id; CaptchaDisplayUseCase reads
     * is_show_captcha from the second.
     */
    fun fetchGameFunctions() = apiFlow.apiFlow { service.gameFunctions(Config.unityConfig.clientID) }
    fun fetchCaptchaDisplay() = apiFlow.apiFlow { service.captchaDisplay(Config.unityConfig.clientID) }

    // Form-encoded on the recharge host, with the game's client id
    suspend fun fetchPoints() =
        UrlEncodeApiFlow().apiFlow(OnlyClientIdRequest.createJsonString()) { RechargeRemoteDataSource().fetchPoints(it) }

    // The captcha provider's name, or no header
    private fun TokenType?.header(): String? = this?.let { it::class.simpleName }
}
