/*
 * The stored domain proxy list and the built-in default list. Reading the stored list throws a
 * HornyException when none was saved.
 */
package com.fendavo.sdk.data.datasource.local

import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.model.api.proxy.response.DomainProxy
import com.fendavo.sdk.exception.HornyException
import kotlinx.serialization.builtins.ListSerializer

class ProxyLocalDataSource(private val sp: SP = SDKManager.sp) {
    private val serializer = ListSerializer(DomainProxy.serializer())

    val domainProxyList: List<DomainProxy>
        get() = sp.getDomainProxyList()?.let { JSON.ignoreJson.decodeFromString(serializer, it) }
            ?: throw HornyException(99994)

    fun saveDomainProxyList(list: List<DomainProxy>) = sp.storeDomainProxyList(JSON.encodeJson.encodeToString(serializer, list))

    // The encrypted default hosts are not part of this build
    val defaultDomainProxyList: List<DomainProxy> = emptyList()
}
