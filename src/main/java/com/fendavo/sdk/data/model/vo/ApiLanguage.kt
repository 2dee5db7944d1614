/*
 * Defines the supported API languages with their numeric code, coin type, language tag and
 * currency unit, and resolves an entry from a Locale or a tag string.
 */
package com.fendavo.sdk.data.model.vo

import java.util.Locale

enum class ApiLanguage(
    val code: Int,
    val coinType: Int = 2,
    val languageCode: String,
    val dollarUnit: String? = when (coinType) {
        1 -> "TWD"
        3 -> "CNY"
        else -> "USD"
    }
) {
    UNKNOW(0, languageCode = ""),
    EN(1, languageCode = "en-US"),
    ZH(2, languageCode = "zh-TW", coinType = 1),
    JA(3, languageCode = "ja-JP"),
    KR(4, languageCode = "ko-KR"),
    CH(5, languageCode = "zh-CN", coinType = 3);

    override fun toString(): String {
        return "ApiLanguage(code=$code, coinType=$coinType, languageCode='$languageCode', dollarUnit='$dollarUnit')"
    }

    companion object {
        /**
         * 由Locale獲取目前語系
         * @param locale 目前系統語系
         * @return 素材語系
         */
        fun fromLocale(locale: Locale = Locale.getDefault()): ApiLanguage {
            val language = locale.language
            return when (language) {
                Locale.ENGLISH.language -> {
                    EN
                }
                Locale.JAPANESE.language -> {
                    JA
                }
                Locale.KOREAN.language -> {
                    KR
                }
                Locale.CHINESE.language -> {
                    // Only a Taiwan country maps to ZH; "zh" with any other or no country, such as
                    // zh-HK, resolves to CH.
                    if (locale.country == Locale.TAIWAN.country)
                        ZH
                    else
                        CH
                }
                else -> {
                    // fromLocale never returns UNKNOW; unmatched languages fall back to EN.
                    EN
                }
            }
        }

        /**
         * 由語系字串獲取目前語系
         * @param locale 語系代碼
         * @return 素材語系
         */
        fun fromLocaleString(locale: String): ApiLanguage {
            // Matching ignores case, so "EN-us" gives EN, while an unmatched tag such as "fr-FR"
            // falls back to ZH, not EN.
            return values().firstOrNull { it.languageCode.equals(locale, true) } ?: ZH
        }
    }
}
