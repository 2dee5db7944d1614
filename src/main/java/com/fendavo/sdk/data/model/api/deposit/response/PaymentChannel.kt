/*
 * Pairs each payment channel key string with the kotlinx deserialization strategy that decodes
 * that channel's deposit result into a DepositResultItem subtype. Callers pass the channel key to
 * the companion lookup to get the strategy for decoding the response body.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.DeserializationStrategy

/**
 * Several channels share one strategy, so the decoded shape follows the deserializer and not the
 * channel.
 */
enum class PaymentChannel(private val key: String, private val deserializer: DeserializationStrategy<DepositResultItem>) {
    Jiuchang("Jiuchang", DepositResultItem.WebItem.URLItem.serializer()),
    Boqun("Boqun", DepositResultItem.WebItem.BrowserURLItem.serializer()),
    HeroPay("HeroPay", DepositResultItem.WebItem.BrowserURLItem.serializer()),
    Weixing("Weixing", DepositResultItem.WebItem.BrowserURLItem.serializer()),
    AntPay("AntPay", DepositResultItem.WebItem.BrowserURLItem.serializer()),
    OenPayCredit("OenPayCredit", DepositResultItem.WebItem.OENURLItem.serializer()),
    UniPayCredit("UniPayCredit", DepositResultItem.WebItem.UniPayCreditItem.serializer()),
    SunPay("SunPay", DepositResultItem.WebItem.SunPayItem.serializer()),
    SunnyPay("SunnyPay", DepositResultItem.WebItem.URLItem.serializer()),
    SunnyPayPointCard("SunnyPayPointCard", DepositResultItem.WebItem.SunnyPayPointCardItem.serializer()),
    HappyPay("HappyPay", DepositResultItem.WebItem.HappyPayItem.serializer()),
    /**
     * The two entries from here on decode into payment-detail items rather than web items.
     */
    OenPaySupermarketBarcode("OenPaySupermarketBarcode", DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode.serializer()),
    OenPayVaccount("OenPayVaccount", DepositResultItem.PaymentDetailItem.OenPayVaccount.serializer()),
    Yisheng("Yisheng", DepositResultItem.WebItem.URLItem.serializer());

    fun getKey() = key
    fun getDeserializer() = deserializer
    companion object {
        // Unknown channel keys fall back to the plain URL item deserializer.
        fun getDeserializerByKey(key: String) = entries.find {
            // The match is exact and case-sensitive, and the first entry in declaration order with
            // that key wins.
            it.getKey() == key
        }?.getDeserializer() ?: DepositResultItem.WebItem.URLItem.serializer()
    }
}
