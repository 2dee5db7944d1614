/*
 * The news publish time (news host) and the customer-service report (home host).
 */
package com.fendavo.sdk.data.network.platform

import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import com.fendavo.sdk.data.model.unity.AnnouncementInfoResponse
import com.fendavo.sdk.data.network.account.AccountApiService
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * As in AccountApiService, the paths are absolute from the host root and the results come wrapped
 * in Response, so HTTP errors do not throw.
 */
interface PlatformApiService {
    /**
     * Both values go out as query parameters; language is sent as an Int.
     */
    @GET("/v1/gamedata/news/publish-time")
    suspend fun getAnnouncementInfo(
        @Query("client_id") clientId: String,
        @Query("language") language: Int,
    ): Response<ApiResponse<AnnouncementInfoResponse>>

    /**
     * This path sits under /api/proxy, not /v1; null captcha values drop their headers.
     */
    @POST("/api/proxy/horny/reports")
    suspend fun createReport(
        @Body body: Map<String, String>,
        @Header(AccountApiService.CAPTCHA_TOKEN) token: String?,
        @Header(AccountApiService.CAPTCHA_TYPE) tokenType: String?,
    ): Response<ApiResponse<String>>
}
