/*
 * A guest login (GET /v1/accounts/guest/{clientId}): what a guest LoginResult is built from.
 */
package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

@Serializable
data class GuestResponse(
    val token: String,
    val refresh_token: String,
    val game_account: String,
    val user_id: String = "",
    val auth_kind: Int = 0,
    val auth_bind_info: List<AuthBindInfo> = emptyList(),
)
