package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

/**
 * 刷新 Token 响应
 */
@Serializable
data class RefreshTokenResponse(
    /** 新 Refresh Token */
    val refresh_token: String,

    /** 新 Token */
    val token: String,

    /** 用户 ID */
    val user_id: String,
)
