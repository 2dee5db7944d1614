/*
 * Holds the offline payment detail the purchase produced and sends the player back to the deposit
 * home, refreshed, when the page is confirmed.
 */
package com.fendavo.sdk.presentation.deposit.paymentdetail

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.data.model.vo.deposit.PaymentDetailViewItem
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps its state in a Compose mutable state, so views reading state recompose when
 * setupPaymentDetail copies the item in; confirm runs in a coroutine so it can pause between its
 * two navigation commands.
 */
class DepositPaymentDetailViewModel : ViewModel(), BaseDepositViewModel {

    private val stateHolder = mutableStateOf(DepositPaymentDetailViewState())

    val state: DepositPaymentDetailViewState
        get() = stateHolder.value

    fun setupPaymentDetail(item: PaymentDetailViewItem) {
        stateHolder.value = state.copy(paymentDetailItem = item)
    }

    fun submitAction(action: PaymentDetailAction) {
        when (action) {
            PaymentDetailAction.OnClickConfirm -> viewModelScope.launch {
                navigate(DepositNavigationDirections.home)
                // As in the binding flow, a command is dropped while the one buffer slot is full,
                // so the 500 ms pause lets home be taken before refreshHome is sent.
                delay(500)
                navigate(DepositNavigationDirections.refreshHome)
            }
        }
    }
}
