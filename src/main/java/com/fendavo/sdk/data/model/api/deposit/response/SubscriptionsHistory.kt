/*
 * One past subscription period (GET /v1/subscriptions/histories).
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionsHistory(
    val type: Int = 0,
    val start_time: Long = 0L,
    val end_time: Long = 0L,
)
