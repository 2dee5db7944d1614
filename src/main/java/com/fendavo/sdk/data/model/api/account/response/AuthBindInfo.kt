/*
 * One login bound to an account: its AuthKind id and e-mail.
 */
package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

@Serializable
data class AuthBindInfo(
    val auth_kind: Int,
    val email: String = "",
)
