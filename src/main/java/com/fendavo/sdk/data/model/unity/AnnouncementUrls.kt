/*
 * Serializable wrapper for announcement URLs, with builders that add a locale path segment and
 * game, type and source query parameters to base hosts.
 */
package com.fendavo.sdk.data.model.unity

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementUrls(
    val urls: Array<String>
) {
    companion object {
        fun getAnnouncementUrls(
            urls: Array<String>,
            locale: String,
            type: String? = "game",
            gameId: String = "orisries",
            source: String = "r18"
        ): Array<String> {
            // Each host maps in order, and an empty input gives an empty array.
            return urls.map { "$it/$locale?game=$gameId&type=$type&source=$source" }
                .toTypedArray()
        }

        fun getAnnouncementUrl(
            host: String,
            locale: String,
            type: String? = "game",
            gameId: String = "orisries",
            source: String = "r18"
        ): String {
            // A null type is written as the text null, giving type=null.
            return "$host/$locale?game=$gameId&type=$type&source=$source"
        }
    }
}
