/*
 * The stored login as the member centre sees it, with the menu each status shows: a logged-in
 * account (its e-mail), a guest, or no login. Only a guest has an account to bind.
 */
package com.fendavo.sdk.presentation.member.root

import com.fendavo.sdk.presentation.util.member.MemberMethod

sealed class MemberStatus(val memberRootItems: List<MemberMethod>) {
    class LoggedIn(val email: String) : MemberStatus(MemberMethod.entries - MemberMethod.BINDING_ACCOUNT)
    object Guest : MemberStatus(MemberMethod.entries)
    object NotLogin : MemberStatus(MemberMethod.entries - MemberMethod.BINDING_ACCOUNT)
}
