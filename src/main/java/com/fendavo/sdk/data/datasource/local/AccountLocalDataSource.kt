/*
 * Passes reads and writes of the login result, remembered account and user email straight through
 * to appSP, with no caching or checks of its own.
 */
package com.fendavo.sdk.data.datasource.local

import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.data.model.unity.LoginResult

/**
 * appSP defaults to SDKManager.sp, which is read each time an instance is built without an
 * argument.
 */
class AccountLocalDataSource(private val appSP: SP = SDKManager.sp) {
    fun getLoginResult(): LoginResult? {
        return appSP.getLoginResult()
    }

    fun saveLoginResult(loginResult: LoginResult?) {
        appSP.storeLoginResult(loginResult)
    }

    fun getRememberAccount(): String? {
        return appSP.getRememberAccount()
    }

    fun saveRememberAccount(email: String) {
        appSP.storeRememberAccount(email)
    }

    fun getUserEmail(): String? {
        return appSP.getUserEmail()
    }

    fun saveUserEmail(email: String) {
        appSP.storeUserEmail(email)
    }
}
