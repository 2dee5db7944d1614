package com.fendavo.sdk.ui.until.component

// Token verification state
data class TokenState(
    val tokenFail: Boolean = false,
    val token: String = "",
    val tokenType: TokenType = TokenType.HCaptcha,
    val reTryWebView: Int = 0
)
