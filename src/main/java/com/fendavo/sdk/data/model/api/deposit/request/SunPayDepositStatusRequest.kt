/*
 * Serializable deposit status request whose only field is the string rsamsg.
 */
package com.fendavo.sdk.data.model.api.deposit.request

import kotlinx.serialization.Serializable

@Serializable
data class SunPayDepositStatusRequest(
    val rsamsg: String
)
