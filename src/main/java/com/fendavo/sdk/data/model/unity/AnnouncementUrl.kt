/*
 * Serializable wrapper for a single announcement URL, with a builder for its path.
 */
package com.fendavo.sdk.data.model.unity

import com.fendavo.sdk.config.Config
import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementUrl(
    val url: String
) {
    companion object {
        fun getAnnouncementUrl(host: String, locale: String): String {
            // For example, host "h" and locale "en" give h/en/<name>/<newsID>.
            return "$host/$locale/${Config.unityConfig.name}/${Config.unityConfig.newsID}"
        }
    }
}
