/*
 * Flattens a MobileEventPayload into key-value attribution pairs by serializing it to a JSON
 * object with default values included, dropping null fields and keeping each remaining value's
 * string content.
 */
package com.fendavo.sdk.trace.data.api.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Request body for the attribution pairs; every non-null payload field must encode as a JSON
 * primitive, because jsonPrimitive throws on an object or array.
 */
@Serializable
internal data class AttributionsBody(
    val attributions: List<AttributionKV>,
)

/** One AttributionKV per non-null field, keyed by its serialized name. */
internal fun MobileEventPayload.toAttributionsBody() = AttributionsBody(
    Json { encodeDefaults = true }.encodeToJsonElement(this).jsonObject
        .filterValues { it !is JsonNull }
        .map { (key, value) -> AttributionKV(key, value.jsonPrimitive.content) }
)
