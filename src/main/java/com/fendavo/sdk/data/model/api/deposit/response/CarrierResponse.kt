/*
 * Wraps a deserialized Carrier, which stays null when the payload omits the field.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import kotlinx.serialization.Serializable

@Serializable
data class CarrierResponse(
    val carrier: Carrier? = null
)
