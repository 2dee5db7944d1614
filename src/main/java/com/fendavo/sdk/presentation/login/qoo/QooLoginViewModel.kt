/*
 * The Qoo login of the login flow. The Qoo page finishing on the redirect URL (through
 * QooLoginCallbackActivity, or QooWebViewClient) hands in its code: the code is traded for a Qoo
 * access token, which logs in. An existing, complete account goes back to Unity; a new or
 * incomplete one goes on to the Qoo register page with the access token. Failures are Qoo login
 * results; loading goes to LoginViewStateManager.
 */
package com.fendavo.sdk.presentation.login.qoo

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.usecase.account.usecase.loginResultOf
import com.fendavo.sdk.presentation.login.LoginViewStateManager
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.unity.UnityResult
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

internal class QooLoginViewModel(
    private val repository: AccountRepository = AccountRepository(),
    private val navigationManager: LoginNavigationManager = LoginNavigationManager,
) : ViewModel() {

    fun submitAction(action: QooLoginAction) {
        when (action) {
            is QooLoginAction.OnWebPageFinish -> {
                // Pages other than the redirect back to the SDK are the Qoo login's own.
                if (!action.url.startsWith(Config.apiConfig.getQooRedirectUrl())) return
                val code = Uri.parse(action.url).getQueryParameter("code")
                if (code.isNullOrEmpty()) {
                    onFail(StringValue.StringResource(R.string.common_fail_verfiy))
                } else {
                    login(code)
                }
            }
        }
    }

    private fun login(code: String) {
        viewModelScope.launch {
            LoginViewStateManager.showLoading()
            val access = repository.fetchOauthLogin(
                mapOf("code" to code, "redirect_uri" to Config.apiConfig.getQooRedirectUrl())
            ).last()
            if (access !is Result.Success) {
                LoginViewStateManager.hideLoading()
                return@launch onFail((access as Result.Error).exception.toStringValue())
            }
            val accessToken = access.data.access_token
            // An access token that no account has yet gives an error: that Qoo user registers.
            val login = repository.fetchLoginOauth(mapOf("access_token" to accessToken)).last()
            LoginViewStateManager.hideLoading()
            if (login is Result.Success) {
                val data = login.data
                repository.saveLoginResult(loginResultOf(data.token, data.refresh_token, data.user_info, data.auth_bind_info))
            } else {
                // An earlier login must not pass for this Qoo user's registration.
                repository.saveLoginResult(null)
            }
            if (repository.getLoginResult()?.isAccountComplete == true && login is Result.Success) {
                navigationManager.navigate(LoginNavigationDirections.Unity.result(UnityResult.OnBackToUnityResult))
            } else {
                navigationManager.navigate(LoginNavigationDirections.QooRegister.register(accessToken))
            }
        }
    }

    private fun onFail(msg: StringValue) = navigationManager.navigate(
        LoginNavigationDirections.LoginResult.result(ViewResult.Login.QooLoginFail(msg))
    )
}
