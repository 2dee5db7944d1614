/*
 * Generic serializable wrapper: data defaults to null when missing, while result must always be
 * present.
 */
package com.fendavo.sdk.data.model.api.platform.response

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(
    val data: T? = null,
    val result: ApiResult
)
