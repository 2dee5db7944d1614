/*
 * Chooses which account flow the login use case runs. Binding carries an earlier login result.
 */
package com.fendavo.sdk.presentation.util.login

import com.fendavo.sdk.data.model.unity.LoginResult

sealed class LoginStatus{
    object Takeover : LoginStatus()
    object Login : LoginStatus()
    class Binding(val loginResult: LoginResult) : LoginStatus()
}
