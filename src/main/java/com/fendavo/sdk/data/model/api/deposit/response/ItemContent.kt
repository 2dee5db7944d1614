/*
 * Serializable entry of ItemData's content list, pairing a position with its text.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class ItemContent(
    val position: Int,
    val content: String,
)
