/*
 * Wraps one required user_id string; it has no default, so decoding fails if the JSON leaves it
 * out.
 */
package com.fendavo.sdk.data.model.api.account.response

@kotlinx.serialization.Serializable
data class SendVerifyEmailResponse(
    val user_id:String
)
