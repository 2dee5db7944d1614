package com.fendavo.sdk.data.model.api.deposit.request

import kotlinx.serialization.Serializable

@Serializable
internal data class SunPayDepositStatusRequest(
    val rsamsg: String
)
