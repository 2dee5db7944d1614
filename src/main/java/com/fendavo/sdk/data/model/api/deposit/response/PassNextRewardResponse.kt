/*
 * Serializable pass reward payload where missing JSON keys decode to zero or an empty pack list.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class PassNextRewardResponse(
    val next_time: Long = 0L,
    val pass_id: Int = 0,
    val subscription_id: Int = 0,
    val packs: List<PassPack> = emptyList()
)
