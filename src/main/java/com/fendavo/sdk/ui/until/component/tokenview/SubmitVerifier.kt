/*
 * Tracks which captcha must be passed before a submit and hands the resulting token to a caller's
 * callback. request starts a round: None answers at once, HCaptcha stores the callback until
 * onHCaptchaSuccess or onHCaptchaFail ends it, and CF returns a token already delivered by
 * onCfToken. All visible flags are Compose state, so UI that reads them recomposes when they
 * change.
 */
package com.fendavo.sdk.ui.until.component.tokenview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.fendavo.sdk.ui.until.component.TokenType

// Coordinates captcha verification before submit
class SubmitVerifier(initialTokenType: TokenType) {
    var activeTokenType: TokenType by mutableStateOf(initialTokenType)
        private set
    var verifying: Boolean by mutableStateOf(false)
        private set
    var hCaptchaFailed: Boolean by mutableStateOf(false)
        private set
    var cfToken: String by mutableStateOf("")
        private set
    var hasFallenBack: Boolean by mutableStateOf(false)
        private set

    /**
     * Only CF needs a stored token first; None and HCaptcha count as ready.
     */
    val tokenReady: Boolean
        get() = activeTokenType != TokenType.CF || cfToken.isNotEmpty()

    val isHCaptcha: Boolean
        get() = activeTokenType == TokenType.HCaptcha

    val isNone: Boolean
        get() = activeTokenType == TokenType.None

    // Starts a verification round; `onReady` gets the HCaptcha token once verified,
    // or the CF token right away if one is already present.
    fun request(onReady: (token: String, type: TokenType) -> Unit) {
        // With CF and no token yet, the request does nothing and the callback is never called.
        when {
            isNone -> onReady("", TokenType.None)
            isHCaptcha -> {
                // A round already running keeps its first callback; repeat requests are dropped.
                if (verifying) return
                hCaptchaFailed = false
                pending = onReady
                verifying = true
            }
            else -> if (cfToken.isNotEmpty()) onReady(cfToken, cfTokenType)
        }
    }

    // Clears the CF token
    fun resetCf() {
        cfToken = ""
    }

    // Switches from CF to HCaptcha; does nothing unless CF is active
    fun fallbackToHCaptcha() {
        if (activeTokenType != TokenType.CF) return
        activeTokenType = TokenType.HCaptcha
        hasFallenBack = true
        cfToken = ""
        verifying = false
        pending = null
        hCaptchaFailed = false
    }

    private var pending: ((String, TokenType) -> Unit)? = null
    private var cfTokenType: TokenType = TokenType.CF

    internal fun onHCaptchaSuccess(token: String) {
        verifying = false
        // The callback is cleared before it runs, so it fires once per round.
        val cb = pending
        pending = null
        cb?.invoke(token, TokenType.HCaptcha)
    }

    internal fun onHCaptchaFail() {
        verifying = false
        pending = null
        hCaptchaFailed = true
    }

    internal fun onCfToken(token: String, type: TokenType) {
        // Tokens that arrive after a fallback to HCaptcha are ignored.
        if (activeTokenType != TokenType.CF) return
        cfToken = token
        cfTokenType = type
    }
}
