/*
 * Gives deposit view models default methods that forward navigation and loading or level-up state
 * to shared singletons.
 */
package com.fendavo.sdk.presentation.deposit

import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.NavigationCommand

interface BaseDepositViewModel {

    fun navigate(direction: NavigationCommand) = DepositNavigationManager.navigate(direction)

    fun showLoading() = DepositStateManager.showLoading()

    fun hideLoading() = DepositStateManager.hideLoading()

    /**
     * Passes no callback, so tapping the level-up dismisses it through the default onClick.
     */
    fun showLevelUp() = DepositStateManager.showLevelUp()
}
