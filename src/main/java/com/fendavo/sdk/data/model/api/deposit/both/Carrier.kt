/*
 * Serializable carrier record nesting optional detail objects; every property has a default, so
 * absent keys decode to null, zero or empty.
 */
package com.fendavo.sdk.data.model.api.deposit.both

import kotlinx.serialization.Serializable

@Serializable
data class Carrier(
    val ezpay: Ezpay? = null,
    val barcode: Barcode? = null,
    val carrier_type: Int = 0,
    val email: String = "",
    val to_email: ToEmail? = null,
    val is_record: Boolean? = null,
    val lovecode: Lovecode? = null
)
