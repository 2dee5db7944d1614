/*
 * The player's membership level (GET /v1/users/level); every field defaults to 0 for a player
 * without level data.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class UserLevelResponse(
    val user_level: Int = 0,
    val maximum_purchase_h_coin: Long = 0L,
    val upgrade_level_hp: Long = 0L,
    val upgrade_already_get_level_exp: Long = 0L,
    val keep_level_hp: Long = 0L,
)
