/*
 * Screen events that MembershipLvViewModel.submitAction turns into a new MembershipLvViewState,
 * one branch per action.
 */
package com.fendavo.sdk.presentation.deposit.membershiplv

import com.fendavo.sdk.presentation.deposit.PartyCardInfo

sealed class MembershipLvAction {
    data class OnSelectTab(val tab: MembershipLvTab) : MembershipLvAction()
    data class OnSelectLevel(val level: PartyCardInfo) : MembershipLvAction()
    /**
     * Sets isImageZoomed, and OnDismissZoom clears it.
     */
    object OnClickChart : MembershipLvAction()
    object OnDismissZoom : MembershipLvAction()
}
