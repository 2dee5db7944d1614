/*
 * Probes a category's current host while it is unreachable, records a failure for it and asks
 * NextProxyUseCase to advance, reading Config's current host again on each pass. Each loop ends at
 * the first reachable host or when advancing reports false. A blank host or any thrown exception
 * switches the category to Config's default host. HOME and the announcement variants use execute,
 * STORAGE uses isReachable, and the announcement checks probe a built announcement URL instead of
 * the bare host.
 */
package com.fendavo.sdk.domain.usecase.proxy

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.model.unity.AnnouncementUrl
import com.fendavo.sdk.data.model.unity.AnnouncementUrls
import com.orhanobut.logger.Logger

class CheckCategoryAvailabilityUseCase {
    /**
     * Helpers are created lazily, so calling execute with a category other than HOME never
     * constructs them.
     */
    private val hostAvailabilityCheckerUseCase: HostAvailabilityCheckerUseCase by lazy {
        HostAvailabilityCheckerUseCase()
    }
    private val nextProxyUseCase: NextProxyUseCase by lazy { NextProxyUseCase() }
    private val banProxyUseCase: BanProxyUseCase by lazy { BanProxyUseCase() }

    suspend fun execute(category: DomainProxyCategory) {
        // Only HOME is checked here; other categories return at once without touching the network
        // or Config.
        when (category) {
            DomainProxyCategory.HOME -> performCheckCategoryHomeAvailability()
            else -> {
            }
        }
    }

    private suspend fun performCheckCategoryHomeAvailability() {
        val category = DomainProxyCategory.HOME
        try {
            // The loop ends only if getCurrentHost yields a different host after NextProxyUseCase
            // reports true; otherwise the same host is probed again.
            while (true) {
                val host = Config.apiConfig.getCurrentHost(category)
                if (host.isBlank()) {
                    throw Exception("HOME host is blank")
                }
                val available = hostAvailabilityCheckerUseCase.execute(host)
                if (available) {
                    return
                }
                // The failure is recorded before advancing, because BanProxyUseCase looks up
                // whichever host Config currently reports for the category.
                banProxyUseCase.execute(category)
                if (nextProxyUseCase.execute(category)) {
                    continue
                }
                // With no further proxy the method returns without a fallback, so only a thrown
                // exception switches to the default host.
                return
            }
        } catch (e: Exception) {
            Config.apiConfig.useDefaultHost(category)
            Logger.e("CheckCategoryAvailabilityUseCase HOME: ${e.message}")
        }
    }

    suspend fun performCheckCategoryStorageAvailability() {
        val category = DomainProxyCategory.STORAGE
        try {
            while (true) {
                val host = Config.apiConfig.getCurrentHost(category)
                if (host.isBlank()) {
                    throw Exception("STORAGE host is blank")
                }
                // STORAGE probes the bare host with isReachable rather than execute.
                val available = hostAvailabilityCheckerUseCase.isReachable(host)
                if (available) {
                    return
                }
                banProxyUseCase.execute(category)
                if (!nextProxyUseCase.execute(category)) {
                    return
                }
            }
        } catch (e: Exception) {
            Logger.e("CheckCategoryAvailabilityUseCase STORAGE: ${e.message}")
            Config.apiConfig.useDefaultHost(category)
        }
    }

    suspend fun performCheckCategoryAnnouncement(locale: String) {
        val category = DomainProxyCategory.ANNOUNCEMENT
        try {
            while (true) {
                // The probe targets the URL built from the host and locale, so a failed request to
                // that URL counts against the host.
                val host = Config.apiConfig.getCurrentHost(DomainProxyCategory.ANNOUNCEMENT)
                if (host.isBlank()) {
                    throw Exception("Announcement host is blank")
                }
                Logger.d("Announcement host: $host")
                val url = AnnouncementUrl.getAnnouncementUrl(host, locale)
                val available = hostAvailabilityCheckerUseCase.execute(url)
                if (available) {
                    return
                }
                banProxyUseCase.execute(category)
                if (nextProxyUseCase.execute(category)) {
                    continue
                }
                return
            }
        } catch (e: Exception) {
            Logger.e("CheckCategoryAvailabilityUseCase ANNOUNCEMENT: ${e.message}")
            Config.apiConfig.useDefaultHost(category)
        }
    }

    /**
     * Same loop as performCheckCategoryAnnouncement, but the URL also carries type, gameId and
     * source, which take the defaults when the caller omits them.
     */
    suspend fun performCheckCategoryAnnouncements(
        locale: String,
        type: String = "game",
        gameId: String = "orisries",
        source: String = "r18",
    ) {
        val category = DomainProxyCategory.ANNOUNCEMENT
        try {
            while (true) {
                val host = Config.apiConfig.getCurrentHost(DomainProxyCategory.ANNOUNCEMENT)
                if (host.isBlank()) {
                    throw Exception("Announcement host is blank")
                }
                Logger.d("Announcement host: $host")
                val url = AnnouncementUrls.getAnnouncementUrl(host, locale, type, gameId, source)
                val available = hostAvailabilityCheckerUseCase.execute(url)
                if (available) {
                    return
                }
                banProxyUseCase.execute(category)
                if (nextProxyUseCase.execute(category)) {
                    continue
                }
                return
            }
        } catch (e: Exception) {
            Logger.e("CheckCategoryAvailabilityUseCase ANNOUNCEMENT: ${e.message}")
            Config.apiConfig.useDefaultHost(category)
        }
    }
}
