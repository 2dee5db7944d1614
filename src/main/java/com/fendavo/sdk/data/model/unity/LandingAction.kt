/*
 * How a landing page login ended, sent to the game in LandingLoginResult.
 */
package com.fendavo.sdk.data.model.unity

enum class LandingAction(val value: Int) {
    Register(1),
    Guest(2),
}
