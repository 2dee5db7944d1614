/*
 * Side-menu categories on the deposit intro screen, each supplying a label string resource and an
 * icon drawable resource for DepositSideMenuItem.
 */
package com.fendavo.sdk.presentation.deposit.intro

import com.fendavo.sdk.R
import com.fendavo.sdk.ui.deposit.component.DepositSideMenuItem

enum class IntroCategory(
    override val labelRes: Int,
    override val iconRes: Int
) : DepositSideMenuItem {
    /**
     * All three entries use the same icon drawable.
     */
    HCOIN(
        labelRes = R.string.deposit_intro_btn_hc,
        iconRes = R.drawable.icon_heart
    ),
    HPOWER(
        labelRes = R.string.deposit_intro_btn_hp,
        iconRes = R.drawable.icon_heart
    ),
    COUPON(
        labelRes = R.string.deposit_intro_btn_coupon,
        iconRes = R.drawable.icon_heart
    )
}
