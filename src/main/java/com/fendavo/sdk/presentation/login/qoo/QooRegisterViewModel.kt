/*
 * Drives registration after a Qoo access token is handed in, skipping any step that the latest
 * login result already shows as done. Both register entry points lead into one coroutine. It
 * registers if needed, binds a Horny account with the entered email and password, creates a game
 * id, and re-reads the login result between these steps. Any failing step passes its exception
 * through handleRegistrationError to onRegisterFail, which hides loading and navigates to a
 * failure result. initCode must run before a register action, and result screens go through the
 * injected navigationManager while back and terms use the LoginNavigationManager object directly.
 */
package com.fendavo.sdk.presentation.login.qoo

import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.domain.usecase.account.usecase.AccountBindUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.BindGameIdUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.LogoutUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.RegisterUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.presentation.login.LoginViewStateManager
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.presentation.util.register.RegisterViewModel
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

internal class QooRegisterViewModel(
    private val navigationManager: LoginNavigationManager = LoginNavigationManager,
    private val bindGameIdUseCase: BindGameIdUseCase = BindGameIdUseCase(),
) : RegisterViewModel() {

    /**
     * Set only by initCode; if registerUser reads it before that, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var qooAccessToken: String

    /**
     * Each use case is built on first use and then reused for the life of this view model.
     */
    private val registerUseCase by lazy { RegisterUseCase() }
    private val logoutUseCase by lazy { LogoutUseCase() }
    private val getLoginResultUseCase by lazy { GetLoginResultUseCase() }
    private val accountBindUseCase by lazy { AccountBindUseCase() }

    /**
     * Call this before any register action, because registerUser sends this token with the
     * request.
     */
    fun initCode(accessToken: String) {
        qooAccessToken = accessToken
    }

    override fun performRegister(
        token: String,
        email: String,
        password: String,
        birthday: Long,
        tokenType: TokenType,
    ) {
        // The full form keeps the birthday, unlike performSimplifyRegister.
        performQooRegister(
            captcha = token,
            email = email,
            password = password,
            birthday = birthday,
            tokenType = tokenType,
        )
    }

    override fun performSimplifyRegister(
        token: String,
        email: String,
        password: String,
        tokenType: TokenType,
    ) {
        // The simplified form sends a null birthday straight on to registerUseCase.
        performQooRegister(
            captcha = token,
            email = email,
            password = password,
            birthday = null,
            tokenType = tokenType,
        )
    }

    private fun performQooRegister(
        captcha: String,
        email: String,
        password: String,
        birthday: Long?,
        tokenType: TokenType,
    ) {
        // Each normal exit ends in onRegisterSuccess or onRegisterFail, and both hide the loading
        // shown here.
        viewModelScope.launch {
            onLoading()
            when {
                // When the login result already reports a complete account, no request is sent and
                // success is shown at once.
                isRegistrationComplete() -> onRegisterSuccess()
                else -> {
                    // 进行注册操作，并记录注册结果
                    if (isRegistrationNeeded()) {
                        // On failure registerUser has already reported the error, so the coroutine
                        // only has to stop.
                        val registerSuccess = registerUser(captcha, birthday, tokenType)
                        if (!registerSuccess) return@launch
                    }

                    // 判断是否需要绑定 Horny 帐号
                    var analyticsUseCaseRes = getLoginResultUseCase.execute()
                    // Returning handleRegistrationError's Unit reports the error and ends the
                    // coroutine in one step; 999993 and 999994 tell apart which of the two reads
                    // came back null.
                    if (analyticsUseCaseRes == null) return@launch handleRegistrationError(
                        HornyException(
                            999993
                        )
                    )

                    // The binding uses the email and password from the form, not the Qoo token.
                    if (analyticsUseCaseRes.isNeedBindHornyAccount) {
                        val bindHornyAccountSuccess = bindHornyAccount(email, password)
                        if (!bindHornyAccountSuccess) return@launch
                    }

                    // 重新取得登录结果
                    analyticsUseCaseRes = getLoginResultUseCase.execute()
                    // The flags read before binding may be out of date, so isNeedCreateGameId is
                    // taken from this fresh result.
                    if (analyticsUseCaseRes == null) return@launch handleRegistrationError(
                        HornyException(
                            999994
                        )
                    )

                    // 判断是否需要创建 gameId
                    if (analyticsUseCaseRes.isNeedCreateGameId) {
                        // This is the last step that can fail before success is reported.
                        val bindGameIdSuccess = createGameId()
                        if (!bindGameIdSuccess) return@launch
                    }

                    // 结束判断，此时可以视为Qoo注册成功
                    onRegisterSuccess()
                }
            }
        }
    }

    private fun isRegistrationComplete(): Boolean {
        // For example, a null result gives false, so the flow goes on and isRegistrationNeeded
        // then returns true.
        val loginResult = getLoginResultUseCase.execute()
        return loginResult != null && loginResult.isAccountComplete
    }

    private fun isRegistrationNeeded(): Boolean {
        val loginResult = getLoginResultUseCase.execute()
        // A result whose userId is "" or only spaces counts as not registered, so registration
        // runs.
        return loginResult == null || loginResult.userId.isBlank()
    }

    /**
     * 使用暫存的資料完成 Qoo 帳號註冊
     * 若執行結果有問題，則回傳相關錯誤資訊以供後續決定如何顯示狀態訊息
     */
    private suspend fun registerUser(
        token: String,
        birthday: Long?,
        tokenType: TokenType,
    ): Boolean {
        // last() suspends until the flow completes and keeps only its final emission; any final
        // value other than Result.Error counts as success.
        val result =
            registerUseCase.execute(
                gc = token,
                email = "",
                qooAccessToken = qooAccessToken,
                birthday = birthday,
                replayKey = null,
                authKind = AuthKind.QOO,
                tokenType = tokenType,
            ).last()

        if (result is Result.Error) {
            handleRegistrationError(result.exception)
            return false
        }

        return true
    }

    /**
     * 使用暫存的資料完成綁定信箱的動作
     * 若執行結果有問題，則回傳相關錯誤資訊以供後續決定如何顯示狀態訊息
     */
    private suspend fun bindHornyAccount(
        email: String,
        password: String,
    ): Boolean {
        // Follows the same pattern as registerUser: an Error is reported here and false tells the
        // caller to stop.
        val result =
            accountBindUseCase.execute(
                email = email,
                password = password,
                AuthKind.HORNY,
            ).last()

        if (result is Result.Error) {
            handleRegistrationError(result.exception)
            return false
        }

        return true
    }

    /**
     * 创建 gameId
     * 若執行結果有問題，則回傳相關錯誤資訊以供後續決定如何顯示狀態訊息
     */
    private suspend fun createGameId(): Boolean {
        // An Error is reported here, and false stops the flow before success is shown.
        val result =
            bindGameIdUseCase.execute(
                gameId = "",
            ).last()

        if (result is Result.Error) {
            handleRegistrationError(result.exception)
            return false
        }

        return true
    }

    /**
     * 根據地端註冊失敗的錯誤原因及內容來決定如何處理註冊失敗事件
     */
    private fun handleRegistrationError(exception: HornyException) {
        // The exception becomes the StringValue message shown on the QooRegisterFail screen.
        val msg = exception.toStringValue()
        onRegisterFail(msg)
    }

    override fun getBindAccountToken(): String? {
        // This flow never supplies a bind token.
        return null
    }

    override fun back() {
        // Logout runs first, then navigation returns to the root route.
        logoutUseCase.execute()
        LoginNavigationManager.navigate(LoginNavigationDirections.backRoot)
    }

    override fun onTermsAction(type: TermsType) {
        // Because the when is used as an expression it must cover every TermsType, so each new
        // type needs a route here.
        val action =
            when (type) {
                TermsType.PP -> LoginNavigationDirections.terms.pp
                TermsType.TOS -> LoginNavigationDirections.terms.tos
                TermsType.TOU -> LoginNavigationDirections.terms.tou
            }
        LoginNavigationManager.navigate(action)
    }

    override fun onHostException(e: HornyException) {
        // Shows the HostFail result carrying the exception's message.
        navigationManager.navigate(
            LoginNavigationDirections.LoginResult.result(
                result = ViewResult.Login.HostFail(e.toStringValue()),
            ),
        )
    }

    override fun onRegisterFail(msg: StringValue) {
        // Loading is hidden before navigation so the result screen does not appear under it.
        hideLoading()
        navigationManager.navigate(
            LoginNavigationDirections.LoginResult.result(
                result = ViewResult.Login.QooRegisterFail(msg),
            ),
        )
    }

    override fun onRegisterSuccess() {
        hideLoading()
        navigationManager.navigate(
            LoginNavigationDirections.LoginResult.result(
                ViewResult.Login.RegisterSuccess(StringValue.StringResource(com.fendavo.sdk.R.string.register_success_text)),
            ),
        )
    }

    override fun onLoading() {
        // Loading state is held by the shared LoginViewStateManager, not by this view model.
        LoginViewStateManager.showLoading()
    }

    override fun hideLoading() {
        LoginViewStateManager.hideLoading()
    }
}
