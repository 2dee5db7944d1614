package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

/**
 * @Description:登录接口返回参数
 */
@Serializable
data class LoginResponse(
    val auth_bind_info: List<AuthBindInfo>,
    val token: String,
    val refresh_token : String?,
    val user_info: UserInfo
)
