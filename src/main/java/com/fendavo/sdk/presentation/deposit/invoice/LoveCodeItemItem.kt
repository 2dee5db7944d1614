/*
 * One love code (a charity's invoice donation code) and its shown name.
 */
package com.fendavo.sdk.presentation.deposit.invoice

import com.fendavo.sdk.presentation.util.StringValue

data class LoveCodeItemItem(
    val code: String,
    val name: StringValue,
)
