/*
 * Serializable holder for one lovecode string; its default makes the field optional when decoding.
 */
package com.fendavo.sdk.data.model.api.deposit.both

import kotlinx.serialization.Serializable

@Serializable
data class Lovecode(
    val lovecode: String = ""
)
