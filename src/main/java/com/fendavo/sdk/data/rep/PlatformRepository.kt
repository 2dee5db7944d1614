/*
 * The news publish time and the customer-service report, wrapped by HornyApiFlow.
 */
package com.fendavo.sdk.data.rep

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.network.ApiClient
import com.fendavo.sdk.data.network.horny.HornyApiFlow
import com.fendavo.sdk.data.network.platform.PlatformApiService

/**
 * Each call builds its service for its own host: the news host for announcements and the home host
 * for reports.
 */
class PlatformRepository(private val apiFlow: HornyApiFlow = HornyApiFlow()) {
    /**
     * clientId defaults to the configured game's client id, and lang is passed on as an int code.
     */
    fun fetchAnnouncementInfo(clientId: String = Config.unityConfig.clientID, lang: Int) = apiFlow.apiFlow {
        ApiClient.create(Config.apiConfig.newsHost, PlatformApiService::class.java).getAnnouncementInfo(clientId, lang)
    }

    /**
     * tokenType is already a string here and is passed through unchanged.
     */
    fun fetchCreateReport(body: Map<String, String>, token: String?, tokenType: String?) = apiFlow.apiFlow {
        ApiClient.create(Config.apiConfig.homeHost, PlatformApiService::class.java).createReport(body, token, tokenType)
    }
}
