package com.fendavo.sdk.trace.data.api.request

import kotlinx.serialization.Serializable

@Serializable
internal data class AttributionsBody(
    val attributions: List<AttributionKV>,
)
