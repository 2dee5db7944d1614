/*
 * Builds an ordered queue of active domain paths for each category from the repository's local
 * proxy list. It then passes all the queues to the shared ApiConfig as backups. The list is loaded
 * once and reused by later execute calls.
 */
package com.fendavo.sdk.domain.usecase.proxy

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.model.api.proxy.response.DomainProxy
import com.fendavo.sdk.data.rep.ProxyRepository
import com.orhanobut.logger.Logger
import java.util.LinkedList
import kotlin.comparisons.compareBy

class PrepareProxyUseCase(
    private val rep: ProxyRepository = ProxyRepository(),
    private val config: Config = Config
) {
    /**
     * Loaded lazily on first use, so repeated execute calls see the same snapshot.
     */
    private val proxyList: List<DomainProxy> by lazy { rep.getLocalProxy() }
    fun execute() {
        Logger.d("PrepareProxyUseCase proxyList: $proxyList")
        val rechargeList = getProxyQueueByCategory(DomainProxyCategory.RECHARGE)
        val loginList = getProxyQueueByCategory(DomainProxyCategory.LOGIN)
        val homeList = getProxyQueueByCategory(DomainProxyCategory.HOME)
        val cfList = getProxyQueueByCategory(DomainProxyCategory.CF)
        // This local value shadows the property. The helper still reads the property.
        val proxyList = getProxyQueueByCategory(DomainProxyCategory.PROXY)
        val storageList = getProxyQueueByCategory(DomainProxyCategory.STORAGE)
        val announcementList = getProxyQueueByCategory(DomainProxyCategory.ANNOUNCEMENT)
        val qooList = getProxyQueueByCategory(DomainProxyCategory.QOO)
        val newsList = getProxyQueueByCategory(DomainProxyCategory.NEWS)
        // Arguments are positional, and the proxy queue comes after announcement. Reordering them
        // would put queues in the wrong slots.
        config.apiConfig.setupBackup(
            rechargeList,
            loginList,
            homeList,
            cfList,
            storageList,
            announcementList,
            proxyList,
            qooList,
            newsList
        )
    }

    private fun getProxyQueueByCategory(category: DomainProxyCategory): LinkedList<String> =
        proxyList
            .filter { it.category_id == category.categoryId && it.is_active == 1 }
            .sortedWith(compareBy({ it.sort }, { it.id }))
            .map { it.domain_path }
            .toCollection(LinkedList<String>())
}
