/*
 * Sets up the membership level view model's state from the given argument, and does nothing else.
 */
package com.fendavo.sdk.ui.deposit

import com.fendavo.sdk.data.model.vo.deposit.MembershipLvArg
import com.fendavo.sdk.presentation.deposit.membershiplv.MembershipLvViewModel

fun initMembershipLv(
    membershipLvViewModel: MembershipLvViewModel,
    arg: MembershipLvArg,
) {
    membershipLvViewModel.initState(arg)
}
