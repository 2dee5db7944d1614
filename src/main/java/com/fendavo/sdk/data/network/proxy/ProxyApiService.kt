/*
 * The domain proxy list, served by the proxy host.
 */
package com.fendavo.sdk.data.network.proxy

import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import com.fendavo.sdk.data.model.api.proxy.response.ProxyResponse
import retrofit2.Response
import retrofit2.http.GET

interface ProxyApiService {
    @GET("/v1/domain-proxy")
    suspend fun getDomainProxy(): Response<ApiResponse<ProxyResponse>>
}
