/*
 * Serializable login request body; create fills the client id from Config.unityConfig, so callers
 * supply only the auth kind, account and password.
 */
package com.fendavo.sdk.data.model.api.account.request

import com.fendavo.sdk.config.Config
import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val client_id: String,
    val account: String,
    val auth_kind: Int,
    val password: String,
) {
    companion object {
        /**
         * The account defaults to an empty string when the caller omits it.
         */
        fun create(
            authKind: Int,
            account: String = "",
            password: String,
        ): LoginRequest {
            return LoginRequest(
                Config.unityConfig.clientID,
                account,
                authKind,
                password
            )
        }
    }
}
