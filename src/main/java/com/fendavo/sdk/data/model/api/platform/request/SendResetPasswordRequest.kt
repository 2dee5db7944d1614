/*
 * Serializable request body whose property names, including snake_case return_url, become the JSON
 * keys as written.
 */
package com.fendavo.sdk.data.model.api.platform.request

import kotlinx.serialization.Serializable

@Serializable
data class SendResetPasswordRequest(
    val email: String,
    val return_url: String
)
