/*
 * Serializable card record pairing an integer id with lists of Amount and PackItem entries.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class PartyCard(
    val id: Int,
    val amounts: List<Amount>,
    val packs: List<PackItem>
)
