/*
 * Two cases that separate a binding flow from a plain login.
 */
package com.fendavo.sdk.presentation.util.login

sealed class LoginType(){
    object Binding : LoginType()
    object Login : LoginType()

}
