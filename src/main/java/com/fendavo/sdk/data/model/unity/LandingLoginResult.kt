/*
 * The landing page's answer to the game: the stored login's guest flag, token and game account plus
 * the LandingAction value.
 */
package com.fendavo.sdk.data.model.unity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LandingLoginResult(
    @SerialName("isGuest") val isGuest: Boolean,
    val token: String,
    @SerialName("game_account") val gameAccount: String,
    @SerialName("landing_action") val landingAction: Int,
)
