/*
 * What the forgot-password screen sends to ForgetViewModel: send a code to the account, reset the
 * password with that code, go back, or report that the verification page's host failed.
 */
package com.fendavo.sdk.presentation.util.verify

import com.fendavo.sdk.ui.until.component.TokenType

sealed class ForgetAction {
    class OnSendVerifyCodeAction(
        val account: String,
        val tokenType: TokenType,
        val token: String,
    ) : ForgetAction()

    class ResetAction(
        val password: String,
        val verifyCode: String,
        val tokenType: TokenType,
        val token: String,
    ) : ForgetAction()

    object BackAction : ForgetAction()
    object CloudFlareHostFail : ForgetAction()
}
