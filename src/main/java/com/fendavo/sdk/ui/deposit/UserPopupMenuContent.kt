/*
 * Renders DepositUserPopupMenu as the deposit header's user menu. The email and the four balance
 * values pass through unchanged, while each click handler is replaced by a wrapper. Each wrapper
 * is built inside remember, keyed on onExpandedChange and its own action. The same lambda instance
 * is reused across recompositions and is rebuilt only when one of those two callbacks changes.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.fendavo.sdk.ui.deposit.home.DepositUserPopupMenu

// Popup menu content; each item collapses the menu before running its action.
@Composable
internal fun DepositUserMenuPopupContent(
    userEmail: String,
    hcoin: Long,
    hpower: Long,
    paidHcoin: Long,
    freeHcoin: Long,
    onExpandedChange: (Boolean) -> Unit,
    onUserCenterClick: () -> Unit,
    onDepositCenterClick: () -> Unit,
    onServiceCenterClick: () -> Unit,
    onTermsClick: () -> Unit,
    onOfficialSiteClick: () -> Unit,
) {
    // onExpandedChange(false) runs first, so the popup is already marked closed when the
    // action starts, even if that action then throws.
    val userCenterClick = remember(onExpandedChange, onUserCenterClick) {
        {
            onExpandedChange(false)
            onUserCenterClick.invoke()
        }
    }
    val depositCenterClick = remember(onExpandedChange, onDepositCenterClick) {
        {
            onExpandedChange(false)
            onDepositCenterClick.invoke()
        }
    }
    val serviceCenterClick = remember(onExpandedChange, onServiceCenterClick) {
        {
            onExpandedChange(false)
            onServiceCenterClick.invoke()
        }
    }
    val termsClick = remember(onExpandedChange, onTermsClick) {
        {
            onExpandedChange(false)
            onTermsClick.invoke()
        }
    }
    val officialSiteClick = remember(onExpandedChange, onOfficialSiteClick) {
        {
            onExpandedChange(false)
            onOfficialSiteClick.invoke()
        }
    }
    // A caller that creates new callback lambdas on every recomposition changes the remember
    // keys each time. All five wrappers are then rebuilt on each pass.
    DepositUserPopupMenu(
        userEmail = userEmail,
        hcoin = hcoin,
        hpower = hpower,
        paidHcoin = paidHcoin,
        freeHcoin = freeHcoin,
        onUserCenterClick = userCenterClick,
        onDepositCenterClick = depositCenterClick,
        onServiceCenterClick = serviceCenterClick,
        onTermsClick = termsClick,
        onOfficialSiteClick = officialSiteClick
    )
}
