/*
 * Generic serializable wrapper pairing a response payload of type T with its ApiResult.
 */
package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

@Serializable
data class AccountApiResponse<T>(
    val data : T,
    val result : ApiResult
)
