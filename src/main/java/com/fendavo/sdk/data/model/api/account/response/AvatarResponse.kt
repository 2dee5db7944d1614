/*
 * One avatar of the user (GET /v1/users/info).
 */
package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

@Serializable
data class AvatarResponse(
    val type: Int = 0,
    val path: String = "",
)
