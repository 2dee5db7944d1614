/*
 * Holds one user's H-coin entry as decoded from JSON, mapping snake_case keys to camelCase
 * properties through SerialName.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so decoding fails if any key is missing or null.
 */
@Serializable
data class HCoinItem(
    val id: Long,
    @SerialName("user_id")
    val userId: String,
    @SerialName("h_coin_kind")
    val hCoinKind: Int,
    @SerialName("h_coin_count")
    val hCoinCount: Long,
    @SerialName("expiry_time")
    val expiryTime: Long,
    @SerialName("created_time") 
    val createdTime: Long,
    @SerialName("updated_time")
    val updatedTime: Long
)
