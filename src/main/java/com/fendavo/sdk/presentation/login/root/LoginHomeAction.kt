/*
 * Closed set of user intents for the login home screen: log in with an OAuth type, open
 * registration, or open a terms page.
 */
package com.fendavo.sdk.presentation.login.root

import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.presentation.util.login.OAuthType

/**
 * Defines distinct user actions for the [LoginHomeViewModel].
 */
sealed class LoginHomeAction {
    class LoginAction(val oAuthType: OAuthType) : LoginHomeAction()
    object RegisterAction : LoginHomeAction()
    class TermsAction(val type: TermsType) : LoginHomeAction()
}
