/*
 * Serializable holder for one email address; a missing field decodes to an empty string.
 */
package com.fendavo.sdk.data.model.api.deposit.both

import kotlinx.serialization.Serializable

@Serializable
data class ToEmail(
    val email: String = ""
)
