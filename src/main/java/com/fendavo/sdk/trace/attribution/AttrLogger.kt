/*
 * Logger of the first-open attribution: plain lines and sent events, through the SDK's Logger.
 */
package com.fendavo.sdk.trace.attribution

import com.orhanobut.logger.Logger

internal object AttrLogger {
    fun i(message: String) = Logger.i(message)

    fun w(message: String) = Logger.w(message)

    /** 記錄一筆事件與其內容。 */
    fun logEvent(event: String, detail: String) = Logger.i("[TraceSDK] event=$event $detail")
}
