/*
 * Defines what the registration screen can emit: a full or simplified form submission, opening
 * terms, going back, receiving a verification token, and two CloudFlare failure signals.
 */
package com.fendavo.sdk.presentation.util.register

import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.until.component.TokenType

sealed class RegisterAction {

    /**
     * birthday is held as a Long, and tokenType falls back to HCaptcha unless the caller passes
     * the type of the token it holds.
     */
    data class RegisterSendAction(
        val token: String,
        val email: String,
        val password: String,
        val birthday: Long,
        val tokenType: TokenType = TokenType.HCaptcha
    ) : RegisterAction()

    /**
     * This is the same submission without a birthday.
     */
    data class SimplifyRegisterSendAction(
        val token: String,
        val email: String,
        val password: String,
        val tokenType: TokenType = TokenType.HCaptcha
    ) : RegisterAction()

    /**
     * This is a plain class, not a data class, so two instances with the same type are not equal.
     */
    class TermsAction(val type: TermsType) : RegisterAction()
    object BackAction : RegisterAction()

    /**
     * Pairs a received token with the TokenType it came from.
     */
    data class ReceiveToken(val token: String, val type: TokenType) : RegisterAction()

    object CloudFlareFail : RegisterAction()
    object CloudFlareHostFail : RegisterAction()
}
