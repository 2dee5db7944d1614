/*
 * Holds an integer result code and an optional message; if the JSON has no code, it decodes as
 * 999.
 */
package com.fendavo.sdk.data.model.api.account.response

@kotlinx.serialization.Serializable
data class ResultResponse(
    val code: Int = 999,
    val msg: String? = null,
)
