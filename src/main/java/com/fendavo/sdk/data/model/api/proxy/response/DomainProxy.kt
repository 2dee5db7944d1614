/*
 * One host of a domain category; domain_path holds the host encrypted. failCount is kept only on
 * the device.
 */
package com.fendavo.sdk.data.model.api.proxy.response

import kotlinx.serialization.Serializable

@Serializable
data class DomainProxy(
    val id: Int,
    val category_id: String,
    val domain_path: String,
    val is_active: Int = 1,
    val sort: Int = 0,
    val failCount: Int = 0,
)
