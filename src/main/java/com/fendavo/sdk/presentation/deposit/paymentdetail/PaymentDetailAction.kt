/*
 * What the payment detail page asks of its view model.
 */
package com.fendavo.sdk.presentation.deposit.paymentdetail

sealed class PaymentDetailAction {
    // The page's button: the order stays for the shop or bank, the player goes back home.
    object OnClickConfirm : PaymentDetailAction()
}
