/*
 * Kotlinx-serializable model that carries a list of AuthBindInfo entries decoded from a response.
 */
package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

@Serializable
data class AccountBindResponse(
    val auth_bind_info: List<AuthBindInfo>
)
