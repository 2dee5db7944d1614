/*
 * Models a deposit amount parsed from a serialized response.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * Absent origin_amount or extras keys decode as empty or null.
 */
@Serializable
data class Amount(
    val type: Int,
    val period: Int,
    val amount: String,
    val unit: Int,
    val origin_amount: String = "",
    val extras: AmountExtras? = null
)
