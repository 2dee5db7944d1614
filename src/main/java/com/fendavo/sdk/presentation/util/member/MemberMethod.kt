/*
 * Lists the member-menu entries as MemberItem values, each giving the label and icon that a menu
 * row renders.
 */
package com.fendavo.sdk.presentation.util.member

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue

/**
 * Entries carry no id, so their name or ordinal is the only way to tell them apart, and reordering
 * the entries changes their ordinals.
 */
enum class MemberMethod(
    override val text: StringValue,
    override val iconRes: Int,
) : MemberItem {
    BINDING_ACCOUNT(
        text = StringValue.StringResource(R.string.member_binding_account_btn),
        iconRes = R.drawable.ic_cela_bind
    ),
    SERVICE(
        text = StringValue.StringResource(R.string.member_service_btn),
        iconRes = R.drawable.ic_cela_phone
    ),
    DEPOSIT(
        text = StringValue.StringResource(R.string.member_deposit_btn),
        iconRes = R.drawable.ic_cela_wallet
    ),
    POLICES(
        text = StringValue.StringResource(R.string.member_polices_btn),
        iconRes = R.drawable.ic_cela_terms
    ),
    /**
     * This is the only entry whose label is a DynamicString built from a literal rather than a
     * string resource.
     */
    HOME(
        text = StringValue.DynamicString("GamePortal"),
        iconRes = R.drawable.ic_cela_home
    ),
}
