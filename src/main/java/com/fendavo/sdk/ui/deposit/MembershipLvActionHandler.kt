/*
 * Wraps the membership level view model as a plain function value, so any holder of a
 * (MembershipLvAction) -> Unit can send it actions without knowing the view model.
 */
package com.fendavo.sdk.ui.deposit

import com.fendavo.sdk.presentation.deposit.membershiplv.MembershipLvAction
import com.fendavo.sdk.presentation.deposit.membershiplv.MembershipLvViewModel

class MembershipLvActionHandler(
    private val membershipLvViewModel: MembershipLvViewModel,
) : (MembershipLvAction) -> Unit {

    override fun invoke(action: MembershipLvAction) {
        membershipLvViewModel.submitAction(action)
    }
}
