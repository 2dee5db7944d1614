/*
 * Serializable record with the same three required integer fields as Reward.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class RewardItem(
    val type: Int,
    val id: Int,
    val count: Int
)
