/*
 * Configures API access for an environment id. It selects the ApiConfig and clears cached proxies
 * when the stored version env differs. It then refreshes the proxy list, selects a host for each
 * category, checks HOME availability and starts a STORAGE check in the background.
 */
package com.fendavo.sdk.domain.usecase.until

import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.domain.usecase.proxy.CheckCategoryAvailabilityUseCase
import com.fendavo.sdk.domain.usecase.proxy.ClearLocalProxyUseCase
import com.fendavo.sdk.domain.usecase.proxy.DomainProxyCategory
import com.fendavo.sdk.domain.usecase.proxy.NextProxyUseCase
import com.fendavo.sdk.domain.usecase.proxy.PrepareProxyUseCase
import com.fendavo.sdk.domain.usecase.proxy.UpdateProxyUseCase
import kotlinx.coroutines.launch

class SetupApiConfigUseCase(
    private val config: Config = Config,
    private val checkVersionEnvUseCase: CheckVersionEnvUseCase = CheckVersionEnvUseCase(context = SDKManager.safeContext),
    private val updateVersionEnvUseCase: UpdateVersionEnvUseCase = UpdateVersionEnvUseCase(context = SDKManager.safeContext),
    private val clearLocalProxyUseCase: ClearLocalProxyUseCase = ClearLocalProxyUseCase(),
    private val updateProxyUseCase: UpdateProxyUseCase = UpdateProxyUseCase(),
    private val prepareProxyUseCase: PrepareProxyUseCase = PrepareProxyUseCase(),
    private val nextProxyUseCase: NextProxyUseCase = NextProxyUseCase(),
    private val checkCategoryAvailabilityUseCase: CheckCategoryAvailabilityUseCase = CheckCategoryAvailabilityUseCase(),
) {
    suspend fun execute(
        environment: Long
    ) {
        // This has to run first: UpdateProxyUseCase writes chinaRegion and needProxy onto
        // Config.apiConfig, and replacing the object afterwards would discard those values.
        config.apiConfig = ApiConfig.getConfigById(environment)

        // 非該版本首次檢測, 清本地緩存
        if (!checkVersionEnvUseCase.execute()) {
            // Clearing runs before the proxy update, so the update does not merge with entries
            // kept under another version env. Recording the env afterwards lets the next start
            // with the same env skip this step.
            clearLocalProxyUseCase.execute()
            updateVersionEnvUseCase.execute()
        }

        // 更新 proxy
        updateProxyUseCase.execute()
        // Runs again after the update because the saved list may have changed.
        prepareProxyUseCase.execute()
        // Return values are ignored, so a category without a host does not stop setup.
        nextProxyUseCase.execute(DomainProxyCategory.RECHARGE)
        nextProxyUseCase.execute(DomainProxyCategory.LOGIN)
        nextProxyUseCase.execute(DomainProxyCategory.HOME)
        nextProxyUseCase.execute(DomainProxyCategory.CF)
        nextProxyUseCase.execute(DomainProxyCategory.STORAGE)
        nextProxyUseCase.execute(DomainProxyCategory.ANNOUNCEMENT)
        nextProxyUseCase.execute(DomainProxyCategory.QOO)
        nextProxyUseCase.execute(DomainProxyCategory.NEWS)

        // home
        checkCategoryAvailabilityUseCase.execute(DomainProxyCategory.HOME)
        // storage
        SDKManager.getSdkScope().launch {
            checkCategoryAvailabilityUseCase.performCheckCategoryStorageAvailability()
        }
    }
}
