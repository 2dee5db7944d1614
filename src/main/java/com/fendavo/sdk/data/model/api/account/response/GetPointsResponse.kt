/*
 * The player's H-coin points (POST /v1/games/accounts/get-points).
 */
package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

@Serializable
data class GetPointsResponse(
    val points: Long,
)
