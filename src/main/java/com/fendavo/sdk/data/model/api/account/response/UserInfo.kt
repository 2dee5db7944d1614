package com.fendavo.sdk.data.model.api.account.response

/**
 * User
 */
@kotlinx.serialization.Serializable
data class UserInfo(
    val email: String = "",
    val user_id: String,
    val game_id: String = "",
    val auth_kind: Int,
)
