/*
 * Holds a serializable payment type whose companies map is required, while a missing display_name
 * or image decodes as empty.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class PaymentType(
    val companies: Map<String, Company>,
    val display_name: String = "",
    val image: String = ""
)
