/*
 * Sealed set of user events for the party card deposit screen, from picking an amount and prize
 * through channel, payment method, terms and pay. Being sealed, a when over these actions can be
 * checked for exhaustiveness. Singletons carry no data, while classes carry the selected amount,
 * prize, channel, option or invoice state.
 */
package com.fendavo.sdk.presentation.deposit.partycard

import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.ui.deposit.component.PaymentOptionItemState

sealed class DepositPartyCardAction {

    class SelectedAmountAction(
        val partyCardShowAmount: PartyCardShowAmount
    ) : DepositPartyCardAction()

    class SelectPrizeAction(
        val prize: PartyCardPrize
    ) : DepositPartyCardAction()

    class OnAmountClicked(
        val partyCardShowAmount: PartyCardShowAmount
    ) : DepositPartyCardAction()

    /**
     * Carries the amount the user confirmed in the purchase dialog, which DismissPurchaseDialog
     * closes instead.
     */
    class ConfirmExtendPurchase(
        val partyCardShowAmount: PartyCardShowAmount
    ) : DepositPartyCardAction()

    object DismissPurchaseDialog : DepositPartyCardAction()
    object GoCheckoutStep2 : DepositPartyCardAction()
    object BackToCheckoutStep1 : DepositPartyCardAction()

    class OnPrizeArrowClick(val prize: PartyCardPrize) : DepositPartyCardAction()

    /**
     * The channel is nullable, so a handler must accept no selection.
     */
    class SelectChannelAction(
        val channel: Channel?
    ) : DepositPartyCardAction()

    class SelectPayMethod(
        val item: PaymentOptionItemState
    ) : DepositPartyCardAction()

    object OnPartyCardTermsAccepted : DepositPartyCardAction()
    object OnCurrencyTermsAccepted : DepositPartyCardAction()
    object OnTermsAccepted : DepositPartyCardAction()
    object OnClickFAQ : DepositPartyCardAction()
    object OnClickPay : DepositPartyCardAction()
    /**
     * Lets invoice state changes reach the handler through the same action path as user clicks.
     */
    class OnInvoiceStateChange(val state: InvoiceState) : DepositPartyCardAction()

}
