/*
 * Serializable holder for one barcode string, empty when the key is absent.
 */
package com.fendavo.sdk.data.model.api.deposit.both

import kotlinx.serialization.Serializable

@Serializable
data class Barcode(
    val barcode: String = ""
)
