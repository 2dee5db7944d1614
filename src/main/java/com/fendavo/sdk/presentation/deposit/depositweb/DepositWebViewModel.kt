/*
 * Drives the in-app payment web page: it keeps the order's web item, and when the player closes
 * the page it asks the order's status and opens the trade result with it.
 */
package com.fendavo.sdk.presentation.deposit.depositweb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.model.api.deposit.response.PaymentChannel
import com.fendavo.sdk.data.model.vo.deposit.DepositResult
import com.fendavo.sdk.data.model.vo.deposit.WebViewDepositItem
import com.fendavo.sdk.domain.usecase.deposit.IGetDepositStatusUseCase
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

sealed class DepositWebAction {
    object OnClose : DepositWebAction()
}

class DepositWebViewModel(
    private val getDepositStatusUseCase: IGetDepositStatusUseCase,
) : ViewModel(), BaseDepositViewModel {

    private var item: WebViewDepositItem? = null

    fun setupDepositResultItem(item: WebViewDepositItem) {
        this.item = item
    }

    fun submitAction(action: DepositWebAction) {
        when (action) {
            DepositWebAction.OnClose -> checkStatus()
        }
    }

    private fun checkStatus() {
        val item = item ?: return
        viewModelScope.launch {
            showLoading()
            // Only SunPay and HappyPay items carry what the order cache is asked by; for the others
            // the trade result page confirms the payment from the balance alone. An order whose
            // status can't be read counts as unpaid.
            val status = when (val web = item.item) {
                is DepositResultItem.WebItem.SunPayItem -> getDepositStatusUseCase.execute(web.rsamsg)
                is DepositResultItem.WebItem.HappyPayItem -> getDepositStatusUseCase.execute(PaymentChannel.HappyPay.getKey(), web.order_id)
                else -> null
            }
            val result = status?.dropWhile { it is Result.Loading }?.first()
            hideLoading()
            val isSuccess = result == null || (result is Result.Success && result.data)
            navigate(DepositNavigationDirections.DepositStatusResult.result(DepositResult(isSuccess, item.type)))
        }
    }
}
