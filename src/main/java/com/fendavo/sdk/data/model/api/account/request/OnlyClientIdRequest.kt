/*
 * Request body carrying only the client id, which is read from Config.unityConfig each time create
 * runs.
 */
package com.fendavo.sdk.data.model.api.account.request

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.JSON
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class OnlyClientIdRequest(val client_id: String) {

    companion object {
        fun create(): OnlyClientIdRequest {
            return OnlyClientIdRequest(Config.unityConfig.clientID)
        }

        /**
         * Encodes a newly created request to a JSON string with the JSON.ignoreJson serializer.
         */
        fun createJsonString(): String {
            return JSON.ignoreJson.encodeToString(create())
        }

    }
}
