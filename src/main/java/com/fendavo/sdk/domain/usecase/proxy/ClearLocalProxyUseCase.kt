/*
 * Clears the local proxy store through ProxyRepository.clearLocalProxy.
 */
package com.fendavo.sdk.domain.usecase.proxy

import com.fendavo.sdk.data.rep.ProxyRepository

class ClearLocalProxyUseCase(
    private val rep: ProxyRepository = ProxyRepository(),
) {
    fun execute() {
        rep.clearLocalProxy()
    }
}
