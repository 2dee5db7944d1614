/*
 * Events a login screen sends to BaseLoginViewModel.submitAction. Each one maps to exactly one
 * branch of handleAction.
 */
package com.fendavo.sdk.presentation.util.login

import com.fendavo.sdk.ui.until.component.TokenType

sealed class LoginAction(){
    // Register
    object RegisterAction: LoginAction()
    // Forget pass
    object ForgetAction : LoginAction()
    //Confirm Login
    class LoginConfirmAction(
        val token: String,
        val email: String,
        val password: String,
        val isSaveEmail: Boolean = false,
        val tokenType: TokenType = TokenType.HCaptcha
    ) : LoginAction()
    /**
     * Only stores the token and its type; it starts no login.
     */
    data class ReceiveToken(
        val token: String,
        val type: TokenType
    ) : LoginAction()

    //Back with out select anything
    object BackAction : LoginAction()
    /**
     * Asks the host-fail use case and bumps the web-view retry counter.
     */
    object CloudFlareHostFail : LoginAction()
    object CloudFlareFail: LoginAction()
}
