package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

/**
 * Token结果
 */
@Serializable
data class AccessTokenResponse(
    val access_token : String
)
