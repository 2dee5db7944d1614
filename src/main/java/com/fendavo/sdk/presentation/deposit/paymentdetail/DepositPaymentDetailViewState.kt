/*
 * State of the offline payment detail page: the barcode or virtual account item to show.
 */
package com.fendavo.sdk.presentation.deposit.paymentdetail

import com.fendavo.sdk.data.model.vo.deposit.PaymentDetailViewItem

data class DepositPaymentDetailViewState(
    val paymentDetailItem: PaymentDetailViewItem? = null,
)
