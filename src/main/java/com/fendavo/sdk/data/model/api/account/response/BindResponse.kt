/*
 * Kotlinx-serializable model that requires game_id; refresh_token and token default to null when
 * absent.
 */
package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

@Serializable
data class BindResponse(
    val game_id: String,
    val refresh_token: String? = null,
    val token: String? = null
)
