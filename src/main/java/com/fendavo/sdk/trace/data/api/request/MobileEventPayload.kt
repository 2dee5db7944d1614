/*
 * Holds one mobile event and the install, app, OS, device, screen, locale and timezone details
 * sent with it, serialized by kotlinx.serialization using the property names as field keys.
 */
package com.fendavo.sdk.trace.data.api.request

import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null and the three ID strings default to empty, so callers may omit
 * them; every other property must be given.
 */
@Serializable
data class MobileEventPayload(
    val event: String,
    val install_id: String,
    val installer_package: String? = null,
    val app_version: String? = null,
    val os_version: String? = null,
    val os_api_level: Int,
    val device: String? = null,
    val brand: String? = null,
    val manufacturer: String? = null,
    val timestamp_ms: Long,
    val platform: String,
    val is_emulator: Boolean,
    val adid: String = "",
    val app_set_id: String = "",
    val ssaid: String = "",
    val timezone: String,
    val utc_offset_minutes: Int,
    val locale: String,
    val screen_width_px: Int,
    val screen_height_px: Int,
    val screen_scale: Float,
    val official_referrer: String? = null,
)
