/*
 * Holds a decoded token pair; neither field has a default, so a missing key fails decoding.
 */
package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

@Serializable
data class VerifyEmailResponse(
    val token: String,
    val refresh_token: String
)
