package com.fendavo.sdk.data.model.api.account.request

import com.fendavo.sdk.config.Config
import kotlinx.serialization.Serializable

/**
 * 重置密码请求模型
 */
@Serializable
data class ResetPasswordRequest(
    val password : String,
    val verify_code : String,
    val client_id : String = Config.unityConfig.clientID
)
