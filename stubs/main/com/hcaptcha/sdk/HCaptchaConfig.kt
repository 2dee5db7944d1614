/*
 * Stand-in for the hCaptcha Android SDK, which no registry here serves: the challenge settings,
 * built with the builder calls the SDK code makes.
 */
package com.hcaptcha.sdk

class HCaptchaConfig private constructor(
    val siteKey: String,
    val size: HCaptchaSize,
) {
    class Builder {
        private var siteKey = ""
        private var size = HCaptchaSize.NORMAL

        fun siteKey(siteKey: String) = apply { this.siteKey = siteKey }
        fun size(size: HCaptchaSize) = apply { this.size = size }
        fun build() = HCaptchaConfig(siteKey, size)
    }

    companion object {
        fun builder() = Builder()
    }
}
