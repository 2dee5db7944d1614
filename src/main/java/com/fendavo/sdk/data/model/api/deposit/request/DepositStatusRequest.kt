/*
 * Serializable request whose channel and order_id strings are both required, with no defaults.
 */
package com.fendavo.sdk.data.model.api.deposit.request

import kotlinx.serialization.Serializable

@Serializable
data class DepositStatusRequest(
    val channel: String,
    val order_id: String
)
