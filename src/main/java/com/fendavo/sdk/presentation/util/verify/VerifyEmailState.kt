/*
 * State of the e-mail verification screen: the address the code is sent to.
 */
package com.fendavo.sdk.presentation.util.verify

data class VerifyEmailState(
    val email: String = "",
)
