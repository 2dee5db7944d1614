/*
 * Holds love-code invoice data: the codes default to Config.loveCodeList, and the selection stays
 * null until one is picked.
 */
package com.fendavo.sdk.presentation.deposit.invoice

import com.fendavo.sdk.config.Config

/**
 * 愛心碼發票
 *
 * @property loveCodeList 愛心碼清單
 * @property selectedLoveCodeItem 已選擇的愛心碼
 */
data class LoveCodeInvoiceDetail(
    val loveCodeList: List<LoveCodeItemItem> = Config.loveCodeList,
    val selectedLoveCodeItem: LoveCodeItemItem? = null
) {
    companion object {
        /**
         * Falls back to the first configured item when no code matches, so it returns null only
         * when the list is empty.
         */
        fun findItemByCode(code: String): LoveCodeItemItem? =
            Config.loveCodeList.find { it.code == code } ?: Config.loveCodeList.firstOrNull()
    }
}
