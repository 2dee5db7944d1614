/*
 * Holds a decoded login response, mapping snake_case JSON keys onto properties, and derives flags
 * from it. These flags cover a usable guest session, a missing game account, and whether any bound
 * account has the AuthKind.HORNY id.
 */
package com.fendavo.sdk.data.model.unity

import com.fendavo.sdk.data.model.api.account.response.AuthBindInfo
import com.fendavo.sdk.presentation.login.AuthKind
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * userId, email and authBindInfo have defaults, so JSON without them still decodes.
 */
@Serializable
data class LoginResult(
    private val isGuest: Boolean,
    val token: String,
    @SerialName("refresh_token")
    val refreshToken: String,
    @SerialName("game_account")
    val gameAccount: String,
    @SerialName("user_id")
    val userId: String = "",
    @SerialName("auth_kind")
    val authKind: Int,
    val email: String = "",
    @SerialName("auth_bind_info")
    val authBindInfo: List<AuthBindInfo> = emptyList(),
) {
    val isGuestUser: Boolean get() = isGuest

    val isGuestLogin: Boolean get() {
        // The guest flag alone is not enough: a blank token or game account gives false.
        return isGuest && token.isNotBlank() && gameAccount.isNotBlank()
    }

    val isAccountComplete: Boolean get() {
        return gameAccount.isNotBlank()
                && userId.isNotBlank()
                && authBindInfo.any { it.auth_kind == AuthKind.HORNY.id }
    }

    /**
     * 是否需要绑定账户
     */
    val isNeedBindHornyAccount: Boolean get() {
        // True for an empty list too, since any() is then false.
        return !authBindInfo.any { it.auth_kind == AuthKind.HORNY.id }
    }

    /**
     * 是否需要创建游戏 id
     */
    val isNeedCreateGameId: Boolean get() {
        return gameAccount.isBlank()
    }

    // Falls back to the first non-blank email among the bound accounts
    val showEmail: String
        get() {
            if (email.isBlank()) {
                // Yields an empty string when no bound entry has an email either.
                return authBindInfo.firstOrNull { it.email.isNotBlank() }?.email ?: ""
            }
            return email
        }
}
