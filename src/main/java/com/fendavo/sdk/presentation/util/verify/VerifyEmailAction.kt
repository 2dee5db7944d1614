/*
 * What the e-mail verification screen sends to VerifyEmailViewModel: send a code, confirm a code,
 * go back, or report that the verification page's host failed. Each request carries the captcha
 * token and its type.
 */
package com.fendavo.sdk.presentation.util.verify

import com.fendavo.sdk.ui.until.component.TokenType

sealed class VerifyEmailAction {
    class OnSendVerifyCodeAction(
        val email: String,
        val tokenType: TokenType,
        val token: String,
    ) : VerifyEmailAction()

    class VerifyAction(
        val email: String,
        val verifyCode: String,
        val tokenType: TokenType,
        val token: String,
    ) : VerifyEmailAction()

    object BackAction : VerifyEmailAction()
    object CloudFlareHostFail : VerifyEmailAction()
}
