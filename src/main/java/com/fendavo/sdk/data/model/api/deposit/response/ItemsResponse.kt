/*
 * Serializable deposit items payload: a missing count decodes as zero and missing items as an
 * empty list.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class ItemsResponse(
    val count: Int = 0,
    val items: List<ItemData> = emptyList()
)
