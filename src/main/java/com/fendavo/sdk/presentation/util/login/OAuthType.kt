/*
 * Describes the login options as serializable enum entries, each pairing a label and icon with the
 * AuthKind used when that option is chosen.
 */
package com.fendavo.sdk.presentation.util.login

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable

@Serializable
enum class OAuthType(
    val id: Int = 0,
    override val text: StringValue,
    override val iconRes: Int,
    val authKind: AuthKind
) : LoginItem {
    QOO(
        id = 2,
        text = StringValue.StringResource(R.string.login_qoo_btn),
        iconRes = R.drawable.ic_cela_qoo,
        authKind = AuthKind.QOO
    ),
    HORNY(
        id = 1,
        text = StringValue.StringResource(R.string.home_login_btn),
        iconRes = R.drawable.ic_cela_login,
        authKind = AuthKind.HORNY
    ),
    /**
     * The guest option maps to AuthKind.UNKNOWN.
     */
    GUEST(
        id = 0,
        text = StringValue.StringResource(R.string.home_guest_btn),
        iconRes = R.drawable.ic_cela_guest,
        authKind = AuthKind.UNKNOWN
    ),
}
