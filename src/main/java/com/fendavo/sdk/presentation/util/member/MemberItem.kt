/*
 * One row of a member menu: its label and an optional icon.
 */
package com.fendavo.sdk.presentation.util.member

import com.fendavo.sdk.presentation.util.StringValue

interface MemberItem {
    val text: StringValue
    val iconRes: Int?
}
