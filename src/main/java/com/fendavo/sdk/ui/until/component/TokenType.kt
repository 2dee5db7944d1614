/*
 * Closed set of captcha providers, compared by identity as singleton objects.
 */
package com.fendavo.sdk.ui.until.component

// Captcha provider type
sealed class TokenType {
    object None : TokenType()
    object HCaptcha : TokenType()
    object Google : TokenType()
    object CF : TokenType()
}
