/*
 * Gives callers one entry point for proxy domain data: a remote fetch that ProxyApiFlow turns into
 * a Flow of Result, plus reads and writes of the stored and default proxy lists through
 * ProxyLocalDataSource. Each dependency is built with its default constructor unless one is passed
 * in.
 */
package com.fendavo.sdk.data.rep

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.datasource.local.FakeDataSource
import com.fendavo.sdk.data.datasource.local.ProxyLocalDataSource
import com.fendavo.sdk.data.datasource.remote.ProxyRemoteDataSource
import com.fendavo.sdk.data.model.api.proxy.response.DomainProxy
import com.fendavo.sdk.data.model.api.proxy.response.ProxyResponse
import com.fendavo.sdk.data.network.proxy.ProxyApiFlow
import com.fendavo.sdk.domain.usecase.proxy.DomainProxyCategory
import kotlinx.coroutines.flow.Flow

class ProxyRepository(
    private val localDataSource: ProxyLocalDataSource = ProxyLocalDataSource(),
    private val remoteDataSource: ProxyRemoteDataSource = ProxyRemoteDataSource(),
    private val fakeDataSource: FakeDataSource = FakeDataSource(),
    private val apiFlow: ProxyApiFlow = ProxyApiFlow()
) {
    /**
     * The remote call is handed to apiFlow as a lambda, so when it runs and how its failures show
     * up in the Result stream depend on ProxyApiFlow.
     */
    suspend fun fetchProxy(): Flow<Result<ProxyResponse>> =
        apiFlow.apiFlow { remoteDataSource.fetchProxyDomain() }

    fun getLocalProxy(): List<DomainProxy> = localDataSource.domainProxyList

    fun saveProxyList(data: List<DomainProxy>) = localDataSource.saveDomainProxyList(data)

    val defaultDomainProxyList: List<DomainProxy> get() = localDataSource.defaultDomainProxyList

    /**
     * Returns the first default entry whose category_id equals the category's categoryId; first
     * throws NoSuchElementException when no entry matches.
     */
    fun getDefaultDomainProxyByCategory(category: DomainProxyCategory): DomainProxy =
        localDataSource.defaultDomainProxyList.first { it.category_id == category.categoryId }

    /**
     * Clearing overwrites the stored list with an empty one through the same save call that
     * saveProxyList uses.
     */
    fun clearLocalProxy() = localDataSource.saveDomainProxyList(emptyList())
}
