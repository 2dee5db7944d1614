/*
 * Moves the shared ApiConfig to the next proxy for a category. If that throws, it switches the
 * category to its default host and returns false.
 */
package com.fendavo.sdk.domain.usecase.proxy

import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.config.Config
import com.orhanobut.logger.Logger

class NextProxyUseCase {
    /**
     * Read from Config on first access and reused after that.
     */
    val apiConfig: ApiConfig by lazy { Config.apiConfig }

    fun execute(category: DomainProxyCategory): Boolean {
        Logger.d("NextProxyUseCase category: $category")
        try {
            apiConfig.nextProxyCategory(category)
            return true
        } catch (e: Exception) {
            apiConfig.useDefaultHost(category)
            Logger.e("NextProxyUseCase error: $e use Default Host")
            return false
        }
    }
}
