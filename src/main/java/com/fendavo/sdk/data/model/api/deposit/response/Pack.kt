/*
 * Serializable pack content list that defaults to empty when absent and still accepts an explicit
 * null.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class Pack(
    val content: List<PackContentItem>? = emptyList()
)
