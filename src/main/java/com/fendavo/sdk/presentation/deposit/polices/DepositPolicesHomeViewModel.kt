/*
 * Drives the deposit policies list as the member center's does: the three policy items, and
 * clicks that open the matching policy page of the deposit graph or go back.
 */
package com.fendavo.sdk.presentation.deposit.polices

import androidx.lifecycle.ViewModel
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.util.polices.PolicesHomeAction
import com.fendavo.sdk.presentation.util.polices.PolicesMemberItem

class DepositPolicesHomeViewModel : ViewModel(), BaseDepositViewModel {

    val policesItems = listOf(PolicesMemberItem.PP,
        PolicesMemberItem.TOS,
        PolicesMemberItem.TOU)

    fun submitAction(action: PolicesHomeAction) {
        when (action) {
            is PolicesHomeAction.OnItemClick -> when (action.memberItem) {
                PolicesMemberItem.PP -> navigate(DepositNavigationDirections.Polices.Pp)
                PolicesMemberItem.TOS -> navigate(DepositNavigationDirections.Polices.Tos)
                PolicesMemberItem.TOU -> navigate(DepositNavigationDirections.Polices.Tou)
                else -> Unit
            }
            PolicesHomeAction.BACK -> navigate(DepositNavigationDirections.back)
        }
    }
}
