/*
 * Shows a fixed-size WebView that loads the configured verification page and passes any token it
 * reports back to the caller, tagged as CloudFlare or ReCAPTCHA. CloudFlareWebView picks a
 * landscape or portrait layout, and both wrap BaseTokenView with the same state. That state is a
 * flag set once a token arrives, a 30-second timer that reveals a refresh hint and button, and a
 * ten-step countdown that limits how often refresh can be pressed. Each press increments a counter
 * that BaseTokenView uses as a composition key, so the old WebView is discarded and a new one
 * loads the page again.
 */
package com.fendavo.sdk.ui.until.component.tokenview

import android.content.Context
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fendavo.sdk.R
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.domain.WebAppInterface
import com.fendavo.sdk.ui.until.component.ErrorHintText
import com.fendavo.sdk.ui.until.component.RefreshButton
import com.fendavo.sdk.ui.until.component.TokenType
import com.fendavo.sdk.ui.until.isPortrait
import com.orhanobut.logger.Logger
import kotlinx.coroutines.delay

/**
 * Entry point. reloadWebView lets the caller force a fresh WebView by changing the value.
 * onFailCall is handed to the page's JavaScript bridge. onHostFail fires when a request to the
 * verification URL itself fails.
 */
@Composable
fun CloudFlareWebView(modifier: Modifier = Modifier,
                      onReceiveToken: (String, TokenType) -> Unit,
                      reloadWebView: Int = 0,
                      onFailCall: () -> Unit = {},
                      onHostFail: () -> Unit = {},) {
    // Both branches receive the same arguments. Only the arrangement of the WebView, the refresh
    // button and the hints differs.
    if (isPortrait()) {
        PortraitTokenView(modifier, onReceiveToken, reloadWebView, onFailCall, onHostFail)
    } else {
        LandingTokenView(modifier, onReceiveToken, reloadWebView, onFailCall, onHostFail)
    }
}


/**
 * Landscape layout: the refresh button sits in a Row to the right of the WebView, and the hint
 * texts sit below.
 */
@Composable
private fun LandingTokenView(modifier: Modifier = Modifier,
                             onReceiveToken: (String, TokenType) -> Unit,
                             reloadWebView: Int = 0,
                             onFailCall: () -> Unit = {},
                             onHostFail: () -> Unit = {}) {
    Column(modifier = modifier,
           verticalArrangement = Arrangement.Top,
           horizontalAlignment = Alignment.Start) {
        // countDown is the number shown on the refresh button. isCountingDown blocks further
        // presses while the countdown runs.
        val countDown = remember { mutableIntStateOf(0) }
        val isCountingDown = remember { mutableStateOf(false) }
        // The effect restarts whenever isCountingDown changes, and it only counts while the flag
        // is true. One press gives ten one-second steps, about 10 s, before the button works
        // again.
        LaunchedEffect(isCountingDown.value) {
            if (isCountingDown.value) {
                for (count in 9 downTo 0) {  // 从 9 倒数到 0
                    countDown.intValue = count // 更新倒计时显示
                    delay(1000L)
                }
                // Setting the flag back to false restarts this effect. The if above makes that
                // restart do nothing.
                isCountingDown.value = false
            }
        }
        // isFreshShow starts false and becomes true 30 s after first composition. The refresh
        // controls stay hidden until then.
        val isFreshShow = remember { mutableStateOf(false) }
        LaunchedEffect(isFreshShow.value) {
            delay(30000)
            isFreshShow.value = true
        }
        // Each accepted press bumps this counter, for example from 0 to 1. BaseTokenView's key
        // then changes and the WebView is rebuilt.
        val refreshWebView = remember { mutableIntStateOf(0) }

        // Set by the wrapped callback the first time any token arrives. Nothing here resets it.
        val hasToken = remember {
            mutableStateOf(false)
        }
        Row(horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // The wrapper marks hasToken before forwarding the token. remember(onReceiveToken)
            // keeps the same lambda across recompositions until the caller passes a different
            // callback.
            BaseTokenView(onReceiveToken = remember(onReceiveToken) {
                { token, tokenType ->
                    hasToken.value = true
                    onReceiveToken(token, tokenType)
                }
            },
                          refreshWebView = refreshWebView.intValue,
                          reloadWebView = reloadWebView,
                          onFailCall = onFailCall, onHostFail = onHostFail)
            // The button only appears after the 30 s delay, and only while no token has been
            // received.
            AnimatedVisibility(isFreshShow.value && !hasToken.value) {
                RefreshButton(isCountingDown.value, countDown.intValue, onClick = remember {
                    {
                        // Presses during a countdown are ignored, so the WebView is rebuilt at
                        // most once per ten-second window.
                        if (!isCountingDown.value) {
                            isCountingDown.value = true
                            refreshWebView.intValue += 1
                        }
                    }
                })
            }
        }
        // Shows a waiting hint until a token arrives, then swaps it for a 12 dp spacer.
        if (!hasToken.value) {
            ErrorHintText(Modifier.padding(horizontal = 12.dp), stringResource(R.string.common_wait_verfiy))
        } else {
            Spacer(Modifier.height(12.dp))
        }
        // A second hint, gated like the refresh button, is centred beneath the waiting text.
        AnimatedVisibility(isFreshShow.value && !hasToken.value, modifier = Modifier.align(Alignment.CenterHorizontally)) {
            ErrorHintText(Modifier
                              .padding(horizontal = 12.dp)
                              .align(Alignment.CenterHorizontally),
                          stringResource(R.string.cloudflare_refresh_btn), TextAlign.Center)
        }

    }
}

/**
 * Portrait layout: same state and timers as the landscape version, but the parts are stacked
 * vertically in one centred Column, with the refresh button last and given 12 dp as an extra
 * argument.
 */
@Composable
private fun PortraitTokenView(modifier: Modifier = Modifier,
                              onReceiveToken: (String, TokenType) -> Unit,
                              reloadWebView: Int = 0,
                              onFailCall: () -> Unit = {},
                              onHostFail: () -> Unit = {}) {
    Column(modifier = modifier,
           horizontalAlignment = Alignment.CenterHorizontally) {
        val countDown = remember { mutableIntStateOf(0) }
        val isCountingDown = remember { mutableStateOf(false) }
        // Declared before the countdown state here. Each LaunchedEffect still tracks only its own
        // key, so the order has no effect on behaviour.
        val isFreshShow = remember { mutableStateOf(false) }
        LaunchedEffect(isFreshShow.value) {
            delay(30000)
            isFreshShow.value = true
        }
        LaunchedEffect(isCountingDown.value) {
            if (isCountingDown.value) {
                for (count in 9 downTo 0) {  // 从 9 倒数到 0
                    countDown.intValue = count // 更新倒计时显示
                    delay(1000L)
                }
                isCountingDown.value = false
            }
        }
        val refreshWebView = remember { mutableIntStateOf(0) }
        val hasToken = remember {
            mutableStateOf(false)
        }
        // Same token wrapper as in landscape. Once hasToken turns true, both the waiting hint and
        // the refresh controls disappear.
        BaseTokenView(onReceiveToken = remember(onReceiveToken) {
            { token, tokenType ->
                hasToken.value = true
                onReceiveToken(token, tokenType)
            }
        }, refreshWebView = refreshWebView.intValue,
                      reloadWebView = reloadWebView,
                      onFailCall = onFailCall, onHostFail = onHostFail)
        if (!hasToken.value) {
            ErrorHintText(Modifier.padding(horizontal = 12.dp), stringResource(R.string.common_wait_verfiy))
        } else {
            Spacer(Modifier.height(12.dp))
        }
        AnimatedVisibility(isFreshShow.value && !hasToken.value, modifier = Modifier.align(Alignment.CenterHorizontally)) {
            ErrorHintText(Modifier
                              .padding(horizontal = 12.dp)
                              .align(Alignment.CenterHorizontally),
                          stringResource(R.string.cloudflare_refresh_btn), TextAlign.Center)
        }
        // Same guard as the landscape button. The click handler reads isCountingDown at press
        // time, so a press during the countdown is ignored.
        AnimatedVisibility(isFreshShow.value && !hasToken.value) {
            RefreshButton(isCountingDown.value, countDown.intValue, 12.dp, onClick = remember {
                {
                    if (!isCountingDown.value) {
                        isCountingDown.value = true
                        refreshWebView.intValue += 1
                    }
                }
            })
        }
    }
}


/**
 * Builds the WebView, sets up cookies, error handling and the two JavaScript bridges, then loads
 * Config.apiConfig.cfCheckUrl.
 */
@Composable
private fun BaseTokenView(modifier: Modifier = Modifier,
                          onReceiveToken: (String, TokenType) -> Unit,
                          refreshWebView: Int = 0,
                          reloadWebView: Int = 0,
                          onFailCall: () -> Unit = {},
                          onHostFail: () -> Unit = {}
) {
    // Read on every composition. The factory below only uses it when a new WebView is created.
    val cfUrl = Config.apiConfig.cfCheckUrl
    // AndroidView's factory runs only once per instance. Changing either counter leaves this key
    // block, drops the old WebView and creates a new one with a fresh page load and fresh error
    // state.
    key(reloadWebView, refreshWebView) {
        // The remembered factory is rebuilt if the URL or any callback changes. An existing
        // WebView keeps the values captured when it was created.
        AndroidView(factory = remember(cfUrl, onHostFail, onReceiveToken, onFailCall) {
            { context: Context ->
                WebView(context)
                    .apply {

                        // Remote debugging of web contents follows Config.isDebug. This is a
                        // process-wide static setting, not one per view.
                        WebView.setWebContentsDebuggingEnabled(Config.isDebug)

                        val cookieManager = CookieManager.getInstance()
                        cookieManager.setAcceptCookie(true)
                        // Third-party cookies have to be enabled per WebView, on top of the global
                        // accept-cookie setting above.
                        cookieManager.setAcceptThirdPartyCookies(this, true)

                        // Returning true marks console messages as handled.
                        this.webChromeClient = object : WebChromeClient() {
                            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                                return true
                            }
                        }


                        this.webViewClient = object : WebViewClient() {
                            // This flag belongs to this client, so onHostFail fires at most once
                            // per WebView instance. A rebuilt WebView gets a new client with the
                            // flag cleared.
                            var isHostError = false

                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                // A page that finishes on a URL containing "#refresh" makes the
                                // WebView load cfUrl again.
                                if (url?.contains("#refresh") == true) {
                                   // 处理完成后的操作
                                    Logger.d("onPageFinished  refresh url: $url")
                                    this@apply.loadUrl(cfUrl)
                                }
                            }

                            override fun onReceivedHttpError(
                                view: WebView?,
                                request: WebResourceRequest?,
                                errorResponse: WebResourceResponse?
                            ) {
                                super.onReceivedHttpError(view, request, errorResponse)
                                // HTTP errors and network errors both end up in handHostError with
                                // the failing request's URL. That includes sub-resources, not just
                                // the main page.
                                if (request != null) {
                                    request.url?.toString()?.let { handHostError(it) }
                                }
                            }

                            override fun onReceivedError(
                                view: WebView?,
                                request: WebResourceRequest?,
                                error: WebResourceError?
                            ) {
                                super.onReceivedError(view, request, error)
                                if (request != null) {
                                    request.url?.toString()?.let { handHostError(it) }
                                }
                            }

                            private fun handHostError(url: String) {
                                Logger.d("handHostError url: $url")
                                // Once set, later errors are logged but not reported again.
                                if (isHostError) return
                                // Only failures whose URL contains the configured check URL count
                                // as host failures. For example, an error on a script from another
                                // host is logged and ignored.
                                if (url.contains(Config.apiConfig.cfCheckUrl)){
                                    isHostError = true
                                    onHostFail.invoke()
                                }

                            }
                        }


                        this.settings.apply {
                            javaScriptEnabled = true

                        }

                        // Each bridge tags tokens with its own TokenType. The same onReceiveToken,
                        // which in both layouts sets hasToken, receives either kind.
                        val cloudflareTokenCallback = {
                                token: String -> onReceiveToken(token, TokenType.CF)
                        }
                        // Exposes a WebAppInterface to the page's JavaScript as window.cloudflare.
                        // A second instance, holding the ReCAPTCHA callback, is exposed as
                        // window.reCAPTCHA. Both share onFailCall.
                        this.addJavascriptInterface(WebAppInterface(cloudflareTokenCallback,onFailCall), "cloudflare")
                        val reCaptchaTokenCallback = {
                                token: String -> onReceiveToken(token, TokenType.Google)
                        }
                        this.addJavascriptInterface(
                            WebAppInterface(reCaptchaTokenCallback, onFailCall),
                            "reCAPTCHA"
                        )
                        Logger.d("cfUrl: $cfUrl")
                        // Loading starts last, after the clients, JavaScript and both bridges are
                        // in place, so the first page load already has access to them.
                        loadUrl(cfUrl)
                    }
            }
        }, modifier = Modifier
            .height(64.dp)
            .width(300.dp),
            onRelease = { it.destroy() }
        )
    }

}
