/*
 * Pairs a point balance with a LoginResult's login fields, and kotlinx serialization writes
 * isGuest and gameAccount under the keys isGuest and game_account.
 */
package com.fendavo.sdk.data.model.unity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 사용자 H코인 정보 (포인트와 로그인 정보). */
@Serializable
data class UserHCoins(
    val points: Long,
    @SerialName("isGuest") private val isGuest: Boolean,
    val token: String,
    @SerialName("game_account") val gameAccount: String,
) {
    companion object {
        /**
         * Copies the guest flag, token and game account from the login result, so the caller
         * supplies only the points.
         */
        fun create(points: Long, loginResult: LoginResult): UserHCoins = UserHCoins(
            points = points,
            isGuest = loginResult.isGuestUser,
            token = loginResult.token,
            gameAccount = loginResult.gameAccount,
        )
    }
}
