/*
 * The answers of a yes/no prompt guarded by a captcha: Yes carries the token and its type, and
 * CloudFlareHostFail reports that the verification page could not be reached.
 */
package com.fendavo.sdk.presentation.util.yesno

import com.fendavo.sdk.ui.until.component.TokenType

sealed class YesNoWithTokenViewAction {
    class YesAction(val tokenType: TokenType, val token: String) : YesNoWithTokenViewAction()
    object NoAction : YesNoWithTokenViewAction()
    object CloudFlareHostFail : YesNoWithTokenViewAction()
}
