/*
 * Holds AmountPack entries keyed by string, defaulting to an empty map when the field is absent.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class AmountsResponse(
    val amounts: Map<String, AmountPack>? = emptyMap()
)
