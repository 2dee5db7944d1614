/*
 * One login option on the landing page: its label and icon.
 */
package com.fendavo.sdk.presentation.util.login

import com.fendavo.sdk.presentation.util.StringValue

interface LoginItem {
    val text: StringValue
    val iconRes: Int
}
