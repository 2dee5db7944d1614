/*
 * Marks a host as failing by adding one to the fail count of every stored proxy whose domain path
 * matches the host's encrypted form, then saves the list. The category overload reads that
 * category's current host from Config and passes it to the URL overload. Both return whether any
 * stored entry matched.
 */
package com.fendavo.sdk.domain.usecase.proxy

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.network.ApiUtil
import com.fendavo.sdk.data.rep.ProxyRepository
import com.orhanobut.logger.Logger

class BanProxyUseCase(
    private val proxyRepository: ProxyRepository = ProxyRepository(),
    private val apiUtil: ApiUtil = ApiUtil()
) {
    fun execute(category: DomainProxyCategory): Boolean {
        return execute(Config.apiConfig.getCurrentHost(category))
    }

    fun execute(url: String): Boolean {
        Logger.d("BanProxyUseCase processing url: ${url}")

        val proxyList = proxyRepository.getLocalProxy()
        // Matching uses the encrypted form of the URL, compared with each stored domain_path after
        // trimming it and removing '=' characters.
        val domainPath = apiUtil.encryptAES128GCM(url).trim().toString()

        val updatedList = proxyList.map { proxy ->
            val proxyPath = proxy.domain_path.trim().toString().replace("=", "")
            if (proxyPath == domainPath) {
                // Increment fail count if the proxy is found
                proxy.copy(failCount = proxy.failCount + 1)
            } else {
                proxy // Keep unchanged if no match
            }
        }

        // A match changes that entry's failCount, so the lists differ and are saved; with no match
        // they stay equal and nothing is written.
        val isUpdated = updatedList != proxyList
        if (isUpdated) {
            proxyRepository.saveProxyList(updatedList)
            Logger.i("Updated proxy list with new fail count for url: $url")
        } else {
            Logger.i("No matching proxy found for url: $url")
        }

        return isUpdated
    }
}
