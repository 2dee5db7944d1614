/*
 * Puts a captcha check in front of a submit action. rememberSubmitVerifier works out the token
 * type from Config, optionally after a one-time display refresh, and keeps a SubmitVerifier keyed
 * on that type. SubmitVerifierAnchor reads the verifier's flags to mount the hCaptcha challenge, a
 * failure hint or the Turnstile WebView, and passes tokens and failures back into the verifier.
 * VerifySubmitButton creates one verifier and shares it between the anchor and a NormalButton,
 * enabling the button from the form state and the verifier's readiness.
 */
package com.fendavo.sdk.ui.until.component.tokenview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.hcaptcha.sdk.HCaptchaCompose
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaResponse
import com.hcaptcha.sdk.HCaptchaSize
import com.fendavo.sdk.R
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.domain.usecase.account.usecase.CaptchaDisplayUseCase
import com.fendavo.sdk.presentation.util.ScreenTracker
import com.fendavo.sdk.ui.until.component.ErrorHintText
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.TokenType
import com.orhanobut.logger.Logger

/**
 * Captures and controls verification for a single submit point.
 *
 * When [followDisplay] is set, the latest captcha display state is fetched
 * once the page is composed, and verification is skipped ([TokenType.None])
 * while the captcha is not to be shown. Returns a [SubmitVerifier] whose
 * state drives the host's anchor and button; it is rebuilt whenever the
 * effective token type changes.
 */
@Composable
fun rememberSubmitVerifier(
    followDisplay: Boolean = false,
    refreshDisplay: suspend () -> Unit = ::refreshCaptchaDisplay
): SubmitVerifier {

    // While this page is on screen, actively pull the latest captcha config
    // so the app tracks dashboard changes (CloudFlare <-> hCaptcha) without
    // waiting for the app-level periodic refresh.
    if (followDisplay) {
        // Keyed on Unit, so the refresh runs once each time this composable enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) { refreshDisplay() }
    }

    // When following the live display, gate verification on isShowCaptcha and
    // key the verifier so it rebuilds once the fetch changes the token type.
    // Pages that don't follow (the default) keep Config.tokenType unchanged.
    val effectiveType = if (followDisplay && !Config.IS_SHOW_CAPTCHA) {
        // Example: with followDisplay true and IS_SHOW_CAPTCHA false, the result is None even when
        // Config.tokenType would give hCaptcha. With followDisplay false, the flag is never
        // read.
        TokenType.None
    } else {
        Config.tokenType
    }

    // A fresh SubmitVerifier, with reset state, is built only when effectiveType differs from the
    // last composition. An unchanged type keeps the same instance and its state.
    return remember(effectiveType) {
        SubmitVerifier(effectiveType)
    }
}

/** Lightweight captcha-display fetch; no-op until setup. Errors propagate. */
private suspend fun refreshCaptchaDisplay() {
    // Before setup this returns without fetching, so the page keeps whatever display state Config
    // already holds.
    if (!Config.isSetup) return
    CaptchaDisplayUseCase().execute()
}

/**
 * Native hCaptcha challenge; reports the token through [onSuccess] and a
 * failed challenge through [onFail].
 */
@Composable
private fun HCaptchaChallenge(
    onSuccess: (String) -> Unit,
    onFail: () -> Unit
){

    // Full-screen challenge: report this as the verification page for the
    // analytics lifecycle (title "VF"), then restore whatever page was active.
    DisposableEffect(Unit) {
        // The previous screen is read before it is overwritten so that onDispose can put it back.
        val previous = ScreenTracker.current
        ScreenTracker.set("VF")
        onDispose {
            // Only restore if another screen hasn't already taken ownership
            // of the context in the meantime.
            if (ScreenTracker.current == "VF") {
                // Example: if another screen set itself while the challenge was open, current
                // no longer returns "VF" and its entry is kept.
                ScreenTracker.set(previous)
            }
        }
    }

    val cfg = HCaptchaConfig.builder()
        .siteKey(ApiConfig.hCaptchaKey)
        .size(HCaptchaSize.NORMAL)
        .build()
    HCaptchaCompose(config = cfg, onResult = { result ->
        when (result) {
            is HCaptchaResponse.Success -> {
                Logger.d("SubmitVerifier hCaptcha Success")
                onSuccess(result.token)
            }
            is HCaptchaResponse.Failure -> {
                Logger.d("SubmitVerifier hCaptcha Failure")
                onFail()
            }
            is HCaptchaResponse.Event -> {
                // Events are only logged. They supply no token and report no failure, so the
                // verifier keeps its current state.
                Logger.d("SubmitVerifier hCaptcha Event ${result.event}")
            }
        }
    })
}


/**
 * Renders the verification anchor for [verifier].
 *
 * - **None** renders nothing.
 * - **hCaptcha** shows the native challenge while [SubmitVerifier.verifying]
 *   is true, and an error hint once the challenge has failed.
 * - **CloudFlare** mounts the Turnstile WebView with the host's [modifier];
 *   a host failure falls back to hCaptcha.
 */
@Composable
fun SubmitVerifierAnchor(
    verifier: SubmitVerifier,
    modifier: Modifier = Modifier,
    reloadWebView: Int = 0,
    onFailCall: () -> Unit = {},
    onHostFail: () -> Unit = {}
) {

    // No callbacks are wired in None mode, so the verifier gets no token from this anchor.
    if (verifier.isNone) return

    if (verifier.isHCaptcha) {
        // The challenge stays in composition only while verifying is true. When the verifier
        // clears that flag, the challenge is removed and its DisposableEffect restores the tracked
        // screen.
        if (verifier.verifying) {
            HCaptchaChallenge(
                onSuccess = { token ->
                    verifier.onHCaptchaSuccess(token)
                },
                onFail = {
                    verifier.onHCaptchaFail()
                    onFailCall()
                }
            )
        } else if (verifier.hCaptchaFailed) {
            // The hint appears only when not verifying, so starting a new attempt swaps the hint
            // for the challenge.
            ErrorHintText(
                text = stringResource(R.string.common_fail_verfiy),
                textAlign = TextAlign.Center
            )
        }
    } else {
        // Every type other than None and hCaptcha reaches this branch. The trailing lambda is the
        // host-failure callback.
        CloudFlareWebView(
            modifier = modifier,
            onReceiveToken = { token, type -> verifier.onCfToken(token, type) },
            reloadWebView = reloadWebView,
            onFailCall = onFailCall
        ) {
            // The verifier's fallback runs before the host's onHostFail callback is invoked.
            verifier.fallbackToHCaptcha()
            onHostFail()
        }
    }
}

/**
 * A self-contained submit button that owns the whole verification lifecycle.
 *
 * The button is enabled when the form is valid and the verifier has a token
 * ready. [followDisplay] selects the verification mode:
 * * `false` uses [Config.tokenType] unchanged.
 * * `true` first refreshes captcha display state and follows the returned mode.
 *
 * [followDisplay] defaults to `false`.
 *
 * [onSubmit] receives `(token, tokenType)` on **every** invocation.
 */
@Composable
fun VerifySubmitButton(
    text: String,
    formValid: Boolean,
    modifier: Modifier = Modifier,
    followDisplay: Boolean = false,
    reloadWebView: Int = 0,
    onFailCall: () -> Unit = {},
    onHostFail: () -> Unit = {},
    onSubmit: (String, TokenType) -> Unit
){
    // Only followDisplay is forwarded, so the default refreshCaptchaDisplay is the fetch used.
    val verifier = rememberSubmitVerifier(followDisplay)

    // Stack the anchor slot and the button in one column.
    // CloudFlare: the anchor sits above the button.
    // hCaptcha: the anchor renders nothing when idle. Put it under the button
    // so the challenge grows downward instead of shoving the button upward.
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // None also takes this branch, but the anchor returns at once, so only the button is
        // shown.
        if (!verifier.isHCaptcha) {
            SubmitVerifierAnchor(
                verifier = verifier,
                modifier = Modifier,
                reloadWebView = reloadWebView,
                onFailCall = onFailCall,
                onHostFail = onHostFail
            )
        }
        // The button stays disabled until formValid and tokenReady are both true, so request can
        // only be clicked once the verifier reports a token as ready. onSubmit is handed over on
        // each click rather than stored ahead of time.
        NormalButton(
            text = text,
            enabled = formValid && verifier.tokenReady,
            onClick = {
                verifier.request(onSubmit)
            }
        )
        if (verifier.isHCaptcha) {
            SubmitVerifierAnchor(
                verifier = verifier,
                reloadWebView = reloadWebView,
                onFailCall = onFailCall,
                onHostFail = onHostFail
            )
        }
    }

}
