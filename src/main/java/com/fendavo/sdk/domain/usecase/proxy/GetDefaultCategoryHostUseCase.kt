/*
 * Looks up the default proxy record for a category in the repository and returns its domain path
 * after ApiUtil decrypts it with AES-128-GCM.
 */
package com.fendavo.sdk.domain.usecase.proxy

import com.fendavo.sdk.data.network.ApiUtil
import com.fendavo.sdk.data.rep.ProxyRepository

class GetDefaultCategoryHostUseCase(
    private val rep: ProxyRepository = ProxyRepository()
) {

    fun execute(proxyCategory: DomainProxyCategory): String {
        val defaultDomainProxy = rep.getDefaultDomainProxyByCategory(proxyCategory)
        return ApiUtil().decryptAES128GCM(defaultDomainProxy.domain_path)
    }
}
