/*
 * A stateless callable that emits the polices direction, which collectNavigation then turns into a
 * route change.
 */
package com.fendavo.sdk.ui.deposit

import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager

internal object PolicesNavigationAction : () -> Unit {
    override fun invoke() {
        DepositNavigationManager.navigate(DepositNavigationDirections.Polices)
    }
}
