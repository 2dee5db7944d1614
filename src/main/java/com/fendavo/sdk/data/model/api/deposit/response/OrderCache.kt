/*
 * Serializable holder for an optional status flag, null when the field is absent.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class OrderCache(
    val status: Boolean? = null
)
