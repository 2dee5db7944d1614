/*
 * Refreshes the saved domain proxy list from the server and sets the region flags on
 * Config.apiConfig. It makes sure a list is stored, requires that a PROXY host can be chosen, then
 * acts on the first fetch result that is not Loading. Outside CN it keeps only remote STORAGE
 * entries plus the defaults. In CN it merges remote entries with the active local ones.
 */
package com.fendavo.sdk.domain.usecase.proxy

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.network.ApiUtil
import com.fendavo.sdk.data.rep.ProxyRepository
import com.fendavo.sdk.exception.HornyException
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first

class UpdateProxyUseCase(
    private val rep: ProxyRepository = ProxyRepository(),
) {
    private val nextProxyUseCase by lazy { NextProxyUseCase() }

    suspend fun execute() {
        // If reading the stored list throws HornyException, the default list is saved so the steps
        // below have entries to pick from.
        try { rep.getLocalProxy() } catch (e: HornyException) { rep.saveProxyList(rep.defaultDomainProxyList) }
        PrepareProxyUseCase().execute()
        if(!nextProxyUseCase.execute(DomainProxyCategory.PROXY)) {
            Logger.e("No Proxy Host")
            return
        }

        // Loading emissions are skipped. Any result other than Success leaves the stored list and
        // the flags unchanged.
        rep.fetchProxy().dropWhile { it is Result.Loading }.first().let { result ->
            if (result is Result.Success) {
                result.data?.domain_proxy?.forEach {
                    Logger.d("Remote proxy ${DomainProxyCategory.from(it.category_id).name}: ${ApiUtil().decryptAES128GCM(it.domain_path)}")
                }
                // Missing data or a missing area is treated as CN.
                val isChinaRegion = result.data?.area?.equals("CN", ignoreCase = true) ?: true
                Config.apiConfig.isChinaRegion = isChinaRegion
                Config.apiConfig.isNeedProxy = isChinaRegion
                if(!isChinaRegion) {
                    Logger.d("非中國地區")
                    // distinctBy keeps the first entry for each domain_path, so a remote STORAGE
                    // entry wins over a default entry with the same path.
                    rep.saveProxyList(result.data?.domain_proxy.orEmpty()
                        .filter { it.category_id == DomainProxyCategory.STORAGE.categoryId }
                        .plus(rep.defaultDomainProxyList)
                        .distinctBy { it.domain_path }
                    )
                    return@let
                }
                val responseProxy = result.data?.domain_proxy ?: return@let


                // Keyed by domain_path; if the remote list repeats a path, the last entry is kept.
                val divMap = responseProxy.associateBy { it.domain_path }.toMutableMap()
                // An active local entry is added when the remote list lacks its path. When the
                // remote list has the path, the local fields are kept but the remote is_active is
                // used. An inactive local entry survives only if the remote list includes its
                // path.
                rep.getLocalProxy().forEach { local ->
                    if (local.is_active != 0) {
                        if (divMap[local.domain_path] == null) {
                            divMap[local.domain_path] = local
                        } else {
                            divMap[local.domain_path] = local.copy(
                                is_active = divMap[local.domain_path]?.is_active ?: 0
                            )
                        }
                    }
                }
                rep.saveProxyList(divMap.values.toList())
            }
        }
    }
}
