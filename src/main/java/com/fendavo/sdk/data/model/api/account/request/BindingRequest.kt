/*
 * Serializable body that pairs the configured client ID with a token held in guest_token.
 */
package com.fendavo.sdk.data.model.api.account.request

import com.fendavo.sdk.config.Config
import kotlinx.serialization.Serializable

@Serializable
data class BindingRequest(
    val client_id: String,
    val guest_token: String,
) {
    companion object {
        /**
         * The bindAccountToken argument is stored as guest_token.
         */
        fun create(bindAccountToken: String) =
            BindingRequest(client_id = Config.unityConfig.clientID, guest_token = bindAccountToken)
    }
}
