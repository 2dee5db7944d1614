/*
 * Immutable snapshot of the screen whose defaults show LEVEL_0 for both levels, the OVERVIEW tab
 * and an unzoomed chart.
 */
package com.fendavo.sdk.presentation.deposit.membershiplv

import com.fendavo.sdk.presentation.deposit.PartyCardInfo

data class MembershipLvViewState(
    val currentLevel: PartyCardInfo = PartyCardInfo.LEVEL_0,
    val selectedLevel: PartyCardInfo = PartyCardInfo.LEVEL_0,
    val selectedTab: MembershipLvTab = MembershipLvTab.OVERVIEW,
    val isImageZoomed: Boolean = false,
)
