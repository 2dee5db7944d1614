/*
 * Serializable reward made of three required integers: type, id and count.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class Reward(
    val type: Int,
    val id: Int,
    val count: Int
)
