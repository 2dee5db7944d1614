package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

/**
 * 注册响应
 */
@Serializable
data class RegisterResponse(
    /** 登录 Token */
    val token: String,

    /** 刷新 Token（若服务端签发） */
    val refresh_token: String?,

    /** 用户信息 */
    val user_info: UserInfo,

    /** 绑定的第三方认证信息 */
    val auth_bind_info: List<AuthBindInfo> = emptyList(),
)
