/*
 * Stand-in for the hCaptcha Android SDK, which no registry here serves: the challenge size,
 * with only the value the SDK code asks for.
 */
package com.hcaptcha.sdk

enum class HCaptchaSize {
    NORMAL,
}
