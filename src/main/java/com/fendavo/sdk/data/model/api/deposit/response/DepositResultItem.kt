/*
 * Models a deposit result as a serializable sealed hierarchy with two branches: web items, which
 * carry a url to open plus provider-specific fields, and payment detail items, which describe a
 * virtual bank account or a convenience-store barcode. Code reading a result can branch on the
 * subtype exhaustively, and a web item can be re-pointed through withUrl.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
sealed class DepositResultItem {
    @Serializable
    sealed class WebItem : DepositResultItem() {
        abstract val url: String
        /**
         * openBrowser sits in the class body rather than any constructor, so copies made by
         * withUrl start again at false, and data-class equality between items ignores it.
         */
        var openBrowser = false

        // Returns a copy of this item pointing at newUrl.
        fun withUrl(newUrl: String): WebItem = when (this) {
            is URLItem -> copy(url = newUrl)
            is BrowserURLItem -> copy(url = newUrl)
            is OENURLItem -> copy(url = newUrl)
            is SunPayItem -> copy(url = newUrl)
            is HappyPayItem -> copy(url = newUrl)
            is SunnyPayPointCardItem -> copy(url = newUrl)
            is UniPayCreditItem -> copy(url = newUrl)
        }

        @Serializable
        data class URLItem(override val url: String) : WebItem()

        @Serializable
        data class BrowserURLItem(override val url: String) : WebItem()

        @Serializable
        data class OENURLItem(override val url: String) : WebItem()

        @Serializable
        data class SunPayItem(val check_value: String, val rsamsg: String, val web: String, val send_time: String, override val url: String) : WebItem()

        @Serializable
        data class HappyPayItem(override val url: String, val amount: Double, val order_id: String, val order_item: String, val shop_para: String, val shop_id: String, val currency: String, val check_code: String, val prod_id: String) : WebItem()

        @Serializable
        data class SunnyPayPointCardItem(override val url: String, val vcode: String, val json: String) : WebItem()

        @Serializable
        data class UniPayCreditItem(override val url: String, val mer_id: String, val version: String, val encrypt_info: String, val hash_info: String) : WebItem()
    }

    @Serializable
    sealed class PaymentDetailItem : DepositResultItem() {
        @Serializable
        data class OenPayVaccount(
            val bank_name: String,
            val bank_code: String,
            val account: String,
            val amount: Double,
            val expired_at: String,
            val id: String
        ) : PaymentDetailItem()

        @Serializable
        data class OenPaySupermarketBarcode(
            val mer_banks: String,
            val cvs_code: String,
            val amount: Double,
            val expired_at: String,
            val id: String,
            val cvs_name: String
        ) : PaymentDetailItem()
    }
}
