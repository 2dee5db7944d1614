/*
 * The JavaScript bridge of the captcha WebView: the page hands its token to onSuccess, or calls
 * onFail when the check fails.
 */
package com.fendavo.sdk.domain

import android.webkit.JavascriptInterface

class WebAppInterface(
    private val tokenCallback: (String) -> Unit,
    private val failCallback: () -> Unit,
) {
    @JavascriptInterface
    fun onSuccess(token: String) = tokenCallback(token)

    @JavascriptInterface
    fun onFail() = failCallback()
}
