/*
 * Closed set of events for the deposit purchase screen: bare signals are singleton objects, and
 * the rest carry the chosen payment option, coupon, channel or new invoice state.
 */
package com.fendavo.sdk.presentation.deposit.purchaseItem

import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.api.deposit.response.Coupon
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.ui.deposit.component.PaymentOptionItemState

sealed class DepositPurchaseItemAction {
    object GoStep2Action : DepositPurchaseItemAction()
    object BackToStep1Action : DepositPurchaseItemAction()
    class SelectPayMethod(val item: PaymentOptionItemState) : DepositPurchaseItemAction()
    /**
     * The coupon is nullable, so this one action can carry either a chosen coupon or no coupon.
     */
    class SelectCoupon(val coupon: Coupon?) : DepositPurchaseItemAction()
    object OnClickPay : DepositPurchaseItemAction()
    class SelectChannelAction(val channel: Channel?) : DepositPurchaseItemAction()
    class OnInvoiceStateChange(val state: InvoiceState) : DepositPurchaseItemAction()
    object OnTermsAccepted : DepositPurchaseItemAction()
    object OnPartyCardTermsAccepted : DepositPurchaseItemAction()
    object OnCurrencyTermsAccepted : DepositPurchaseItemAction()
}
