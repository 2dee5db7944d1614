/*
 * Serializable item record holding an id, a type, content entries and a placement id taken from
 * the key placement_id.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ItemData(
    @SerialName("id") val item_id: Int,
    @SerialName("type") val gid: Int,
    @SerialName("content") val contents: List<ItemContent> = emptyList(),
    @SerialName("placement_id")
    val placementId: Int,
)
