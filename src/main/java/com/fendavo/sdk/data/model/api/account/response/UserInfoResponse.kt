/*
 * Models account user info decoded with kotlinx.serialization, mapping the snake_case keys user_id
 * and game_id.
 */
package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode as null.
 */
@Serializable
data class UserInfoResponse(
    @SerialName("user_id")
    val userId: String? = null,

    @SerialName("game_id")
    val gameId: String? = null,

    val email: String? = null,
    val avatars: List<AvatarResponse>? = null

)
