/*
 * Kotlinx-serializable pair of an integer code and a message string.
 */
package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

@Serializable
data class ApiResult(
    val code: Int,
    val msg: String
)
