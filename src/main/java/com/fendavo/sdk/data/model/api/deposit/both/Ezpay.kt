/*
 * Serializable holder for one email string; its default makes the field optional when decoding.
 */
package com.fendavo.sdk.data.model.api.deposit.both

import kotlinx.serialization.Serializable

@Serializable
data class Ezpay(
    val email: String = ""
)
