/*
 * The SDK's SharedPreferences: the login result, remembered account, user e-mail, invoice carrier,
 * version env and domain proxy list, each stored as a string (JSON for objects).
 */
package com.fendavo.sdk.data.datasource.local

import android.content.Context
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import com.fendavo.sdk.data.model.api.proxy.response.DomainProxy
import com.fendavo.sdk.data.model.unity.LoginResult

/**
 * The default argument reads SDKManager.safeContext, so building an SP without passing a context
 * throws IllegalStateException until SDKManager.init has run.
 */
class SP(context: Context = SDKManager.safeContext) {
    /**
     * Every key below lives in this one file; MODE_PRIVATE keeps it readable only by this app.
     */
    private val prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * Returns null when nothing is stored; a stored string that does not decode as a LoginResult
     * makes decodeFromString throw, since ignoreJson only tolerates unknown keys, coerced values
     * and lenient syntax.
     */
    fun getLoginResult(): LoginResult? =
        prefs.getString(LOGIN_RESULT, null)?.let { JSON.ignoreJson.decodeFromString(LoginResult.serializer(), it) }

    /**
     * Passing null writes a null string, which SharedPreferences treats as removing the key, so a
     * later getLoginResult returns null; apply saves in the background.
     */
    fun storeLoginResult(loginResult: LoginResult?) = prefs.edit()
        .putString(LOGIN_RESULT, loginResult?.let { JSON.encodeJson.encodeToString(LoginResult.serializer(), it) })
        .apply()

    fun getRememberAccount(): String? = prefs.getString(REMEMBER_ACCOUNT, null)
    fun storeRememberAccount(email: String) = prefs.edit().putString(REMEMBER_ACCOUNT, email).apply()

    fun getUserEmail(): String? = prefs.getString(USER_EMAIL, null)
    fun storeUserEmail(email: String) = prefs.edit().putString(USER_EMAIL, email).apply()

    // 未保存时返回空的 Carrier
    fun getCarrier(): Carrier =
        prefs.getString(CARRIER, null)?.let { JSON.ignoreJson.decodeFromString(Carrier.serializer(), it) } ?: Carrier()

    /**
     * encodeJson has encodeDefaults set, so every Carrier field is written, even one left at its
     * default.
     */
    fun storeCarrier(carrier: Carrier) =
        prefs.edit().putString(CARRIER, JSON.encodeJson.encodeToString(Carrier.serializer(), carrier)).apply()

    fun getVersionEnv(): String? = prefs.getString(VERSION_ENV, null)
    fun storeVersionEnv(versionEnv: String) = prefs.edit().putString(VERSION_ENV, versionEnv).apply()

    /**
     * Raw JSON; ProxyLocalDataSource decodes it and throws HornyException(99994) when this returns
     * null.
     */
    fun getDomainProxyList(): String? = prefs.getString(DOMAIN_PROXY, null)
    fun storeDomainProxyList(json: String) = prefs.edit().putString(DOMAIN_PROXY, json).apply()

    /**
     * These names are the layout of the stored file: renaming one leaves values saved under the
     * old name unread.
     */
    private companion object {
        const val NAME = "fendavo_sdk"
        const val LOGIN_RESULT = "login_result"
        const val REMEMBER_ACCOUNT = "remember_account"
        const val USER_EMAIL = "user_email"
        const val CARRIER = "carrier"
        const val VERSION_ENV = "version_env"
        const val DOMAIN_PROXY = "domain_proxy"
    }
}
