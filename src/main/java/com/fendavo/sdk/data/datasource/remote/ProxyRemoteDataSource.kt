/*
 * Fetches the domain proxy list from the current proxy host.
 */
package com.fendavo.sdk.data.datasource.remote

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.network.ApiClient
import com.fendavo.sdk.data.network.proxy.ProxyApiService

class ProxyRemoteDataSource {
    suspend fun fetchProxyDomain() = ApiClient.create(Config.apiConfig.proxyHost, ProxyApiService::class.java).getDomainProxy()
}
