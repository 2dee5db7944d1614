/*
 * Serializable wrapper whose passes field holds the list of PartyCard records.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class PartyCardResponse(
    val passes: List<PartyCard>
)
