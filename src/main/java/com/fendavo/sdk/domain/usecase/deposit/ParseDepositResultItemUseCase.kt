/*
 * Turns a channel-info response into a typed deposit result item. execute reads the first entry of
 * the response's channel JSON object and picks a deserializer by that entry's key. For QR-code
 * channels it swaps the entry's url for a link built by buildQrcodeUrl. It then decodes through
 * safeDecode and copies the external-browser flag onto web items. A missing response or channel,
 * an empty channel object or a failed decode all give null.
 */
package com.fendavo.sdk.domain.usecase.deposit

import android.net.Uri
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.model.api.deposit.response.ChannelInfoResponse
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.model.api.deposit.response.PaymentChannel
import com.fendavo.sdk.data.model.vo.ApiLanguage
import com.orhanobut.logger.Logger
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject

class ParseDepositResultItemUseCase {

    val json = JSON.ignoreJson

    fun execute(response: ChannelInfoResponse?): DepositResultItem? {
        // Only the first key of the channel object is used: its name selects the deserializer and
        // its value is the payload.
        return response?.Channel?.jsonObject?.entries?.firstOrNull()
            ?.let { details ->
                val deserialize = PaymentChannel.getDeserializerByKey(details.key)

                var data = details.value.jsonObject

                if (response.isChannelForQrcode) {
                    val qrcode = buildQrcodeUrl(response)

                    // Point the channel's "url" at the QR code page instead
                    data = buildJsonObject {
                        // Every other key is copied unchanged; if the payload has no url key,
                        // nothing is added and the QR link is not used.
                        data.forEach {
                            if (it.key == "url") put(it.key, JsonPrimitive(qrcode))
                            else put(it.key, it.value)
                        }
                    }
                }

                json.safeDecode(deserialize, data)
            }?.apply {
                // Runs only after a successful decode; items that are not web items are returned
                // unchanged.
                if (this is DepositResultItem.WebItem) openBrowser = response.isChannelOpenBrowserExternally
            }
    }

    /**
     * Builds the link on the home host with a language-specific path and adds the response's url,
     * cash amount and cash kind as query parameters.
     */
    private fun buildQrcodeUrl(response: ChannelInfoResponse): String {
        val url = response.let {
            val language = ApiLanguage.fromLocale().languageCode
            val path = ApiConfig.getDepositFEQrcodePath(language)
            Uri.parse(Config.apiConfig.homeHost).buildUpon().encodedPath(path)
                .appendQueryParameter("url", it.url)
                .appendQueryParameter("amount", it.cash_amount)
                .appendQueryParameter("cashKind", it.cash_kind.toString())
                .build()
                .also { Logger.d("qrcodeUrl: $it") }
                .toString()
        }
        return url
    }

    /**
     * Any decode exception becomes null, so the caller cannot tell a bad payload from a missing
     * channel.
     */
    private fun Json.safeDecode(
        deserializer: DeserializationStrategy<out DepositResultItem>,
        element: JsonElement
    ): DepositResultItem? {
        return runCatching {
            decodeFromJsonElement(deserializer, element)
        }.getOrNull()
    }
}
