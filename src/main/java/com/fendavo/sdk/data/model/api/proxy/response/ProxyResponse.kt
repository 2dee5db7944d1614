/*
 * Deserialized proxy payload: an optional area, defaulting to "TW", plus domain proxies.
 */
package com.fendavo.sdk.data.model.api.proxy.response

import kotlinx.serialization.Serializable

@Serializable
data class ProxyResponse(
    val area: String? = "TW",
    val domain_proxy: List<DomainProxy>
)
