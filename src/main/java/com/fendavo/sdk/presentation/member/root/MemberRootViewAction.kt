/*
 * What the member root page sends: leaving the centre, or a tapped menu entry.
 */
package com.fendavo.sdk.presentation.member.root

import com.fendavo.sdk.presentation.util.member.MemberMethod

sealed class MemberRootViewAction {
    object Exit : MemberRootViewAction()
    class ItemClick(val method: MemberMethod) : MemberRootViewAction()
}
