/*
 * Holds the per-environment service hosts the SDK builds its URLs from, and rotates each host
 * category through its own queue of encrypted fallback addresses. Dev, Staging and Production are
 * singleton objects, so their host fields and queues are process-wide state that any caller can
 * change. setupBackup must load the queues before nextProxyCategory can move a category to a
 * fallback; useDefaultHost resets a category instead. getCurrentHost reads back whatever either of
 * them wrote. The URL helpers read the current host fields at call time, so they follow every
 * switch.
 */
package com.fendavo.sdk.config

import com.fendavo.sdk.data.model.unity.AnnouncementUrl
import com.fendavo.sdk.data.model.unity.AnnouncementUrls
import com.fendavo.sdk.data.model.vo.ApiLanguage
import com.fendavo.sdk.data.network.ApiUtil
import com.fendavo.sdk.domain.usecase.proxy.DomainProxyCategory
import com.fendavo.sdk.domain.usecase.proxy.GetDefaultCategoryHostUseCase
import com.fendavo.sdk.exception.HornyException
import java.util.LinkedList
import java.util.Queue
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
sealed class ApiConfig(
    val id: Int,
    val qooClientId: String = "",
    var rechargeHost: String = "",
    var loginHost: String = "",
    var proxyHost: String = "",
    var homeHost: String = "",
    var cfHost: String = "",
    var storageHost: String = "",
    var newsHost: String = "",
    var announcemnetUrl: String = "",
    var qooHost: String = "",
    var isNeedProxy: Boolean = true,
    var isChinaRegion: Boolean = true,
    @Transient var rechargeHostBackup: Queue<String> = LinkedList(),
    @Transient var loginHostBackup: Queue<String> = LinkedList(),
    @Transient var homeBackup: Queue<String> = LinkedList(),
    @Transient var cfBackup: Queue<String> = LinkedList(),
    @Transient var storageBackup: Queue<String> = LinkedList(),
    @Transient var newsBackup: Queue<String> = LinkedList(),
    @Transient var announcementBackup: Queue<String> = LinkedList(),
    @Transient var proxyHostBackup: Queue<String> = LinkedList(),
    @Transient var qooHostBackup: Queue<String> = LinkedList(),
) {
    fun storageUrl(path: String): String {
        return if (path.isBlank()) {
            ""
        } else {
            storageHost.trimEnd(*charArrayOf()) + "/" + path.trimStart(*charArrayOf())
        }
    }

    /**
     * Unlike storageUrl there is no blank check, so an empty path yields homeHost followed by "/".
     */
    fun homeUrl(path: String): String {
        return homeHost.trimEnd(*charArrayOf()) + "/" + path.trimStart(*charArrayOf())
    }

    /**
     * The when needs no else branch because the sealed class has exactly these three object
     * subclasses.
     */
    val name: String
        get() = when (this) {
            is Dev -> "Dev"
            is Staging -> "Staging"
            is Production -> "Production"
        }


    object Dev : ApiConfig(id = 0)

    object Staging : ApiConfig(id = 1)

    object Production : ApiConfig(id = 2)

    /**
     * Replaces all nine queues at once; any argument left out resets that category's queue to
     * empty rather than keeping the old one.
     */
    fun setupBackup(
        rechargeHostBackup: Queue<String> = LinkedList(),
        loginHostBackup: Queue<String> = LinkedList(),
        homeBackup: Queue<String> = LinkedList(),
        cfBackup: Queue<String> = LinkedList(),
        storageBackup: Queue<String> = LinkedList(),
        announcementBackup: Queue<String> = LinkedList(),
        proxyHostBackup: Queue<String> = LinkedList(),
        qooHostBackup: Queue<String> = LinkedList(),
        newsBackup: Queue<String> = LinkedList(),
    ) {
        this.homeBackup = homeBackup
        this.rechargeHostBackup = rechargeHostBackup
        this.loginHostBackup = loginHostBackup
        this.cfBackup = cfBackup
        this.storageBackup = storageBackup
        this.announcementBackup = announcementBackup
        this.proxyHostBackup = proxyHostBackup
        this.qooHostBackup = qooHostBackup
        this.newsBackup = newsBackup
    }

    // 依次取出备用地址并解密，直到成功或队列耗尽
    private fun getDecryptedHost(backupQueue: Queue<String>): String {
        // Each poll removes the entry for good, so addresses that fail to decrypt are discarded
        // and never retried.
        while (true) {
            val backupUrl = backupQueue.poll()
            // An empty or exhausted queue ends the search with error code 99994.
            if (backupUrl == null) {
                throw HornyException(99994)
            } else {
                try {
                    val decryptUrl = ApiUtil().decryptAES128GCM(backupUrl)
                    return decryptUrl
                } catch (e: HornyException) {
                    e.printStackTrace()
                    throw e
                } catch (e: Exception) {
                    // Any other failure is only logged, and the loop moves on to the next queued
                    // address.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Moves one category to its next decryptable backup. If the queue runs out, the exception
     * escapes before the assignment, so the current host stays as it was.
     */
    fun nextProxyCategory(category: DomainProxyCategory) {
        when (category) {
            DomainProxyCategory.RECHARGE -> {
                rechargeHost = getDecryptedHost(rechargeHostBackup)
            }
            DomainProxyCategory.LOGIN -> {
                loginHost = getDecryptedHost(loginHostBackup)
            }
            DomainProxyCategory.HOME -> {
                homeHost = getDecryptedHost(homeBackup)
            }
            DomainProxyCategory.PROXY -> {
                proxyHost = getDecryptedHost(proxyHostBackup)
            }
            DomainProxyCategory.CF -> {
                cfHost = getDecryptedHost(cfBackup)
            }
            DomainProxyCategory.STORAGE -> {
                storageHost = getDecryptedHost(storageBackup)
            }
            DomainProxyCategory.ANNOUNCEMENT -> {
                announcemnetUrl = getDecryptedHost(announcementBackup)
            }
            DomainProxyCategory.QOO -> {
                qooHost = getDecryptedHost(qooHostBackup)
            }
            DomainProxyCategory.NEWS -> {
                newsHost = getDecryptedHost(newsBackup)
            }
        }
    }

    // 唯一的公告 url
    fun getAnnouncementUrl(locale: String): AnnouncementUrl {
        // Passes only the single current announcement host, so it follows whatever
        // nextProxyCategory or useDefaultHost last set.
        return AnnouncementUrl(AnnouncementUrl.getAnnouncementUrl(announcemnetUrl, locale))
    }

    fun getAnnouncementUrls(locale: String): AnnouncementUrls {
        // Wraps the one current announcement host in a one-element array for the list form.
        return AnnouncementUrls(AnnouncementUrls.getAnnouncementUrls(arrayOf(announcemnetUrl), locale))
    }

    // 获取客服网址
    val serviceUrl: String get() {
        // The language is read from the locale on every access, so a locale change shows up on the
        // next read, e.g. code "en" gives homeHost + "/en/contact-customer-service".
        val language = ApiLanguage.fromLocale()
        val url = homeUrl(language.languageCode + "/contact-customer-service")
        return url
    }

    // HCoin 相关说明 H5 网址
    val hCoinRelatedUrl: String get() {
        val language = ApiLanguage.fromLocale()
        val url = homeUrl(language.languageCode + "/questions-and-answers/hcoin_related_btn")
        return url
    }

    // FAQ H5 网址
    val FAQWebUrl: String get() {
        val language = ApiLanguage.fromLocale()
        val url = homeUrl(language.languageCode + "/questions-and-answers")
        return url
    }

    // qoo 跳转的 H5 网址
    fun getQooRedirectUrl(): String {
        val url = homeUrl("login")
        return url
    }

    // cloudFlare 检测地址
    val cfCheckUrl: String get() {
        return cfHost
    }

    /**
     * Returns the field that nextProxyCategory and useDefaultHost write for the same category, so
     * callers can see which host is now active.
     */
    fun getCurrentHost(category: DomainProxyCategory): String {
        val host = when (category) {
            DomainProxyCategory.RECHARGE -> {
                rechargeHost
            }
            DomainProxyCategory.LOGIN -> {
                loginHost
            }
            DomainProxyCategory.HOME -> {
                homeHost
            }
            DomainProxyCategory.PROXY -> {
                proxyHost
            }
            DomainProxyCategory.CF -> {
                cfHost
            }
            DomainProxyCategory.STORAGE -> {
                storageHost
            }
            DomainProxyCategory.ANNOUNCEMENT -> {
                announcemnetUrl
            }
            DomainProxyCategory.QOO -> {
                qooHost
            }
            DomainProxyCategory.NEWS -> {
                newsHost
            }
        }
        return host
    }

    /**
     * The use case is only created on the first useDefaultHost call, and one instance is then
     * reused by that config object.
     */
    private val getDefaultCategoryHostUseCase: GetDefaultCategoryHostUseCase by lazy {
        GetDefaultCategoryHostUseCase()
    }

    /**
     * Overwrites the category's current host with its default and leaves the backup queue
     * untouched, so later nextProxyCategory calls continue from the queue's remaining entries.
     */
    fun useDefaultHost(category: DomainProxyCategory) {
        val defaultHost = getDefaultCategoryHostUseCase.execute(category)
        when (category) {
            DomainProxyCategory.RECHARGE -> {
                rechargeHost = defaultHost
            }
            DomainProxyCategory.LOGIN -> {
                loginHost = defaultHost
            }
            DomainProxyCategory.HOME -> {
                homeHost = defaultHost
            }
            DomainProxyCategory.PROXY -> {
                proxyHost = defaultHost
            }
            DomainProxyCategory.CF -> {
                cfHost = defaultHost
            }
            DomainProxyCategory.STORAGE -> {
                storageHost = defaultHost
            }
            DomainProxyCategory.ANNOUNCEMENT -> {
                announcemnetUrl = defaultHost
            }
            DomainProxyCategory.QOO -> {
                qooHost = defaultHost
            }
            DomainProxyCategory.NEWS -> {
                newsHost = defaultHost
            }
        }
    }

    companion object {
        /**
         * Any id other than 0, 1 or 2 falls back to Dev instead of failing.
         */
        fun getConfigById(id: Long): ApiConfig {
            return when (id) {
                0L -> Dev
                1L -> Staging
                2L -> Production
                else -> Dev // Default to Dev
            }
        }

        val storeUrl: String get() {
            // Reads Config.apiConfig, the selected environment, instead of any particular instance
            // of this class.
            return Config.apiConfig.homeUrl("shop-list")
        }

        val memberUrl: String get() {
            return Config.apiConfig.homeUrl("account")
        }

        val cancelSubsUrl: String get() {
            return Config.apiConfig.homeUrl("account/wallet/sub")
        }

        val hCaptchaKey: String get() {
            return ""
        }

        fun getDepositFEQrcodePath(languageCode: String): String {
            // Returns only a path starting with "/", not joined to any host, e.g. "en" gives
            // "/en/pay/qrcode".
            return String.format("/%s/pay/qrcode", languageCode)
        }
    }
}
