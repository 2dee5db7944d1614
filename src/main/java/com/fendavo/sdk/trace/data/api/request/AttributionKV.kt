/*
 * A kotlinx-serializable pair holding a string key and a string value.
 */
package com.fendavo.sdk.trace.data.api.request

import kotlinx.serialization.Serializable

@Serializable
data class AttributionKV(
    val key: String,
    val value: String
)
