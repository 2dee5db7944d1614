package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

/**
 * 账号验证码是否通过接口回参
 */
@Serializable
data class IsVerifyAccountResponse(
    val account: String,
    val is_verify: Boolean
)
