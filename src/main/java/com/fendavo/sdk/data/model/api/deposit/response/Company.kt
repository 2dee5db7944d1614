/*
 * Serializable deposit company record that only wraps its list of Channel entries.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class Company(
    val channels: List<Channel>,
)
