/*
 * The envelope of an error body: only its result is read.
 */
package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val result: ResultResponse = ResultResponse(),
)
