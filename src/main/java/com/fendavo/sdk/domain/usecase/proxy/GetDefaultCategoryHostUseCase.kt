/*
 * Looks up the default proxy record for a category in the repository and returns its domain path
 * after ApiUtil decrypts it with AES-128-GCM. The host setting (system property fendavo.sdk.host),
 * when given, is every category's default host instead.
 */
package com.fendavo.sdk.domain.usecase.proxy

import com.fendavo.sdk.data.network.ApiUtil
import com.fendavo.sdk.data.rep.ProxyRepository

class GetDefaultCategoryHostUseCase(
    private val rep: ProxyRepository = ProxyRepository()
) {

    fun execute(proxyCategory: DomainProxyCategory): String {
        System.getProperty(HOST_SETTING)?.let { return it }
        val defaultDomainProxy = rep.getDefaultDomainProxyByCategory(proxyCategory)
        return ApiUtil().decryptAES128GCM(defaultDomainProxy.domain_path)
    }

    companion object {
        const val HOST_SETTING = "fendavo.sdk.host"
    }
}
