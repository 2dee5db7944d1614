/*
 * Carries an account-bind call's client ID, account, auth kind and password as a serializable
 * body, built through the companion factory.
 */
package com.fendavo.sdk.data.model.api.account.request

import com.fendavo.sdk.config.Config
import kotlinx.serialization.Serializable

@Serializable
data class AccountBindRequest(
    val client_id: String,
    val account: String,
    val auth_kind: Int,
    val password: String,
) {
    companion object {
        /**
         * client_id is read from Config.unityConfig at each call, and account falls back to an
         * empty string when the caller omits it.
         */
        fun create(authKind: Int, account: String = "", password: String) =
            AccountBindRequest(
                client_id = Config.unityConfig.clientID,
                account = account,
                auth_kind = authKind,
                password = password
            )
    }
}
