/*
 * One party-card subscription: its type (2 single purchase, 3 monthly) and its times in seconds.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionInfo(
    val type: Int = 0,
    val end_time: Long = 0L,
    val stop_time: Long = 0L,
    val next_time: Long = 0L,
)
