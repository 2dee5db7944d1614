/*
 * Serializable entry of ItemData's content list, pairing a position with its text.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ItemContent(
    @SerialName("position") val type: Int,
    @SerialName("content") val path: String,
)
