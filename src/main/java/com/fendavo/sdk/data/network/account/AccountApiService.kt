/*
 * The account routes of the login host: login, register, guest, binding, token refresh, password
 * reset, e-mail verification, user info, the game's feature flags and the captcha display. A
 * captcha token, where a route takes one, goes in the X-Captcha-Token and X-Captcha-Type headers.
 */
package com.fendavo.sdk.data.network.account

import com.fendavo.sdk.data.model.api.account.request.AccountBindRequest
import com.fendavo.sdk.data.model.api.account.request.BindingRequest
import com.fendavo.sdk.data.model.api.account.request.LoginRequest
import com.fendavo.sdk.data.model.api.account.request.ResetPasswordRequest
import com.fendavo.sdk.data.model.api.account.response.AccessTokenResponse
import com.fendavo.sdk.data.model.api.account.response.AccountBindResponse
import com.fendavo.sdk.data.model.api.account.response.BindResponse
import com.fendavo.sdk.data.model.api.account.response.GuestResponse
import com.fendavo.sdk.data.model.api.account.response.IsVerifyAccountResponse
import com.fendavo.sdk.data.model.api.account.response.LoginResponse
import com.fendavo.sdk.data.model.api.account.response.RefreshTokenResponse
import com.fendavo.sdk.data.model.api.account.response.RegisterResponse
import com.fendavo.sdk.data.model.api.account.response.SendVerifyEmailResponse
import com.fendavo.sdk.data.model.api.account.response.UserInfoResponse
import com.fendavo.sdk.data.model.api.account.response.VerifyEmailResponse
import com.fendavo.sdk.data.model.api.platform.request.SendResetPasswordRequest
import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import kotlinx.serialization.json.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Every route returns a Retrofit Response wrapping ApiResponse, so an HTTP error reaches the
 * caller as a Response, not an exception, and the body's result code still has to be checked. The
 * paths begin with "/", so Retrofit resolves them from the host root and drops any path in the
 * base URL built by ApiClient.create.
 */
interface AccountApiService {
    /**
     * oauth-login and login-oauth are separate routes with different data types,
     * AccessTokenResponse and LoginResponse; they must not be swapped.
     */
    @POST("/v1/users/oauth-login")
    suspend fun oauthLogin(@Body body: Map<String, String>): Response<ApiResponse<AccessTokenResponse>>

    @POST("/v1/users/login-oauth")
    suspend fun loginOauth(@Body body: Map<String, String>): Response<ApiResponse<LoginResponse>>

    @POST("/v1/users/account/bind")
    suspend fun accountBind(@Body body: AccountBindRequest): Response<ApiResponse<AccountBindResponse>>

    @POST("/v1/accounts/register")
    suspend fun register(
        @Body body: Map<String, String>,
        @Header(CAPTCHA_TOKEN) token: String?,
        @Header(CAPTCHA_TYPE) tokenType: String?,
    ): Response<ApiResponse<RegisterResponse>>

    @POST("/v1/accounts/register-oauth")
    suspend fun registerOauth(
        @Body body: Map<String, String>,
        @Header(CAPTCHA_TOKEN) token: String?,
        @Header(CAPTCHA_TYPE) tokenType: String?,
    ): Response<ApiResponse<RegisterResponse>>

    @POST("/v1/users/login")
    suspend fun login(
        @Body body: LoginRequest,
        @Header(CAPTCHA_TOKEN) token: String?,
        @Header(CAPTCHA_TYPE) tokenType: String?,
    ): Response<ApiResponse<LoginResponse>>

    /**
     * A GET with the clientId in the path; the captcha headers work as in register.
     */
    @GET("/v1/accounts/guest/{clientId}")
    suspend fun guest(
        @Path("clientId") clientId: String,
        @Header(CAPTCHA_TOKEN) token: String?,
        @Header(CAPTCHA_TYPE) tokenType: String?,
    ): Response<ApiResponse<GuestResponse>>

    @POST("/v1/users/game-id/bind")
    suspend fun bindGameId(@Body body: BindingRequest): Response<ApiResponse<BindResponse>>

    /**
     * The body is a plain string map, so its keys are not checked at compile time.
     */
    @POST("/v1/users/refresh/token")
    suspend fun refreshToken(@Body body: Map<String, String>): Response<ApiResponse<RefreshTokenResponse>>

    /**
     * The data of this route and of resetPassword is a plain String, not an object.
     */
    @POST("/v1/accounts/reset/email/verify")
    suspend fun sendResetPasswordEmail(@Body body: SendResetPasswordRequest): Response<ApiResponse<String>>

    @POST("/v1/accounts/reset/password")
    suspend fun resetPassword(@Body body: ResetPasswordRequest): Response<ApiResponse<String>>

    @POST("/v1/accounts/email/verify/mail")
    suspend fun sendVerifyEmail(@Body body: Map<String, String>): Response<ApiResponse<SendVerifyEmailResponse>>

    @POST("/v1/accounts/email/verify")
    suspend fun verifyEmail(@Body body: Map<String, String>): Response<ApiResponse<VerifyEmailResponse>>

    /**
     * No arguments: the account is known from the Bearer token that ApiClient's interceptor adds
     * when a login result with a non-blank token is stored.
     */
    @GET("/v1/accounts/game")
    suspend fun verifyAccount(): Response<ApiResponse<IsVerifyAccountResponse>>

    @GET("/v1/users/info")
    suspend fun userInfo(): Response<ApiResponse<UserInfoResponse>>

    /**
     * The data stays a raw JsonObject, so the caller picks out the flag keys itself; a missing key
     * fails there, not here.
     */
    @GET("/v1/accounts/functions/games/{client_id}")
    suspend fun gameFunctions(@Path("client_id") clientId: String): Response<ApiResponse<JsonObject>>

    @GET("/v1/captcha/display/{client_id}")
    suspend fun captchaDisplay(@Path("client_id") clientId: String): Response<ApiResponse<JsonObject>>

    /**
     * These header names are also used by PlatformApiService.createReport.
     */
    companion object {
        const val CAPTCHA_TOKEN = "X-Captcha-Token"
        const val CAPTCHA_TYPE = "X-Captcha-Type"
    }
}
