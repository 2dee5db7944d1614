/*
 * What the member root page shows: the account's status, which also gives its menu.
 */
package com.fendavo.sdk.presentation.member.root

data class MemberRootViewState(
    val status: MemberStatus = MemberStatus.NotLogin,
)
