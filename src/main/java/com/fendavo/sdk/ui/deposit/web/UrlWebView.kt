/*
 * A plain WebView filling its space and showing one URL, with a plain client unless given one.
 */
package com.fendavo.sdk.ui.deposit.web

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun UrlWebView(url: String, client: WebViewClient = WebViewClient()) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                // Payment pages need script, and links stay inside this view.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = client
                loadUrl(url)
            }
        }
    )
}
