/*
 * Holds a deserialized deposit channel reply, keeping Channel as raw JSON and deriving the opening
 * mode from is_open_browser_externally: value 2 marks a QR code link, and both 1 and 2 mean
 * opening in an external browser.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * When is_open_browser_externally is absent it defaults to 0, so both derived flags are false.
 */
@Serializable
data class ChannelInfoResponse(
    val Channel: JsonElement,
    val is_open_browser_externally: Int = 0,
    val cash_kind: Int = 0,
    val cash_amount: String = "",
    val url: String = ""
) {
    /**
     * 是否是二维码链接
     */
    val isChannelForQrcode: Boolean
        get() = 2 == is_open_browser_externally

    /**
     * 判断 支付通道开启方式 为 外部浏览器打开
     */
    val isChannelOpenBrowserExternally: Boolean
        get() = (1 == is_open_browser_externally) || (2 == is_open_browser_externally)
}
