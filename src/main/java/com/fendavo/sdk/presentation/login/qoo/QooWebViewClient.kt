/*
 * Passes every URL the WebView is about to follow to onQooLoginAction as OnWebPageFinish without
 * stopping the load, and only logs load errors.
 */
package com.fendavo.sdk.presentation.login.qoo

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.orhanobut.logger.Logger

internal class QooWebViewClient(
    private val onQooLoginAction: (QooLoginAction) -> Unit,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest,
    ): Boolean {
        val currentUrl = request.url.toString()
        return handleFinishUrlAction(currentUrl)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        Logger.e("onReceivedError")
        super.onReceivedError(view, request, error)
    }

    private fun handleFinishUrlAction(url: String): Boolean {
        onQooLoginAction(QooLoginAction.OnWebPageFinish(url))
        // Returning false lets the WebView load the URL itself, so the callback sees each
        // navigation without blocking it.
        return false
    }
}
