/*
 * Stand-in for the hCaptcha Android SDK, which no registry here serves: what a challenge reports,
 * a token on success, a failure, or an event.
 */
package com.hcaptcha.sdk

sealed class HCaptchaResponse {
    class Success(val token: String) : HCaptchaResponse()
    object Failure : HCaptchaResponse()
    class Event(val event: String) : HCaptchaResponse()
}
