/*
 * Serializable status with a required integer code and an optional message defaulting to null.
 */
package com.fendavo.sdk.data.model.api.platform.response

import kotlinx.serialization.Serializable

@Serializable
data class ApiResult(
    val code: Int,
    val msg: String? = null
)
