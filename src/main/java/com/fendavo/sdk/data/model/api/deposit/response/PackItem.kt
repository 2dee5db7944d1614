/*
 * Pairs a Pack with an integer coin_type; both fields are required when decoding.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class PackItem(
    val coin_type: Int,
    val pack: Pack
)
