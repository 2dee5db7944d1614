/*
 * Reloads a fixed URL whenever a finished page's URL contains "#refresh", and reports a host
 * failure when an HTTP or network error hits a URL containing the configured check URL. Both error
 * callbacks pass the failing request's URL to handHostError. That method uses isHostError as a
 * one-shot latch, so onHostFail runs at most once per client instance.
 */
package com.fendavo.sdk.ui.until.component.tokenview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.fendavo.sdk.config.Config
import com.orhanobut.logger.Logger

class CFWebViewClient(
    private val webView: WebView,
    private val cfUrl: String,
    private val onHostFail: () -> Unit
) : WebViewClient() {

    /**
     * Once set to true, later matching errors are ignored; nothing in this class resets it.
     */
    var isHostError = false

    override fun onPageFinished(view: WebView?, s: String?) {
        super.onPageFinished(view, s)

        if (s.isNullOrEmpty()) return

        // 页面刷新
        if (s.contains("#refresh")) {
            Logger.d("onPageFinished  refresh url: $s")
            // Loads cfUrl rather than the reported URL, so a URL such as ".../page#refresh" brings
            // back the original cfUrl page.
            webView.loadUrl(cfUrl)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        request?.url?.let {
            val url = it.toString()
            handHostError(url)
        }
    }


    /**
     * Network-level failures such as DNS or connection errors arrive here rather than in
     * onReceivedHttpError.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        request?.url?.let {
            val url = it.toString()
            handHostError(url)
        }


    }

    private fun handHostError(url: String) {
        Logger.d("handHostError url: $url")

        if (isHostError) return

        // This is a substring match, so any failing request, including subresources, whose URL
        // contains cfCheckUrl triggers the callback.
        if (url.contains(Config.apiConfig.cfCheckUrl)) {
            isHostError = true
            onHostFail.invoke()
        }
    }
}
