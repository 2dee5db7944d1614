/*
 * Enumerates the policy documents shown as MemberItem rows, each labelled by a string resource.
 */
package com.fendavo.sdk.presentation.util.polices

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.member.MemberItem

/**
 * iconRes is nullable and defaults to null, and no entry sets it, so these rows never carry an
 * icon.
 */
enum class PolicesMemberItem(
    override val text: StringValue,
    override val iconRes: Int? = null,
) : MemberItem {
    PP(
        text = StringValue.StringResource(R.string.member_privacy_policy_btn),
    ),
    TOS(
        text = StringValue.StringResource(R.string.member_term_user_btn),
    ),
    TOU(
        text = StringValue.StringResource(R.string.member_hcoin_terms_btn),
    ),
}
