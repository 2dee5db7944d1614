/*
 * The news publish time (GET /v1/gamedata/news/publish-time), in seconds.
 */
package com.fendavo.sdk.data.model.unity

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementInfoResponse(
    val publish_time: Long = 0L,
)
