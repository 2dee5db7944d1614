/*
 * The kinds of login an account can have: none/guest, the SDK's own e-mail account, and Qoo.
 */
package com.fendavo.sdk.presentation.login

import kotlinx.serialization.Serializable

@Serializable
enum class AuthKind(val id: Int) {
    UNKNOWN(0),
    HORNY(1),
    QOO(2);

    companion object {
        // An unknown id gives UNKNOWN
        fun fromId(id: Int): AuthKind = entries.firstOrNull { it.id == id } ?: UNKNOWN
    }
}
