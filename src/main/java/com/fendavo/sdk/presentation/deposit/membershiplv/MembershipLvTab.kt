/*
 * Side-menu tabs of the membership level screen, each supplying the string label and drawable icon
 * that DepositSideMenuItem requires.
 */
package com.fendavo.sdk.presentation.deposit.membershiplv

import com.fendavo.sdk.R
import com.fendavo.sdk.ui.deposit.component.DepositSideMenuItem

enum class MembershipLvTab(
    override val labelRes: Int,
    override val iconRes: Int,
) : DepositSideMenuItem {
    OVERVIEW(R.string.deposit_lvl_btn_01, R.drawable.icon_level),
    DETAILS(R.string.deposit_lvl_btn_02, R.drawable.icon_rule),
    RULES(R.string.deposit_lvl_btn_03, R.drawable.icon_level_rule),
}
