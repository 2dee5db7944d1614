/*
 * Holds everything the party card deposit screen shows and the user has picked: amounts, payment
 * options, channel, coupons, invoice details, three terms checkboxes, prize choice and member
 * subscription flags. Every field has a default, so a bare instance describes a screen with
 * nothing loaded or selected. The two getters recompute on each read from the fields, so they can
 * never go stale against the stored values.
 */
package com.fendavo.sdk.presentation.deposit.partycard

import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.api.deposit.response.Coupon
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.home.PartyCardMonthlyRewards
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.invoice.shouldShowInvoiceSection
import com.fendavo.sdk.ui.deposit.component.PaymentOptionItemState

data class DepositPartyCardViewState(
    val passId: Int = 0,
    val packContentItem: PackContentItem? = null,
    val amounts: List<PartyCardShowAmount> = emptyList(),
    val showPack: List<PackContentItem>? = null,
    val paymentOptionDataItems: List<PaymentOptionItemState> = emptyList(),
    val selectedAmount: PartyCardShowAmount? = null,
    val selectedOptionItem: PaymentOptionItemState? = null,
    val selectedChannel: Channel? = null,
    val showPartyCard: PartyCardViewItem? = null,
    val coupons: List<Coupon> = emptyList(),
    val invoiceState: InvoiceState = InvoiceState(),
    val isTermsAccepted: Boolean = false,
    val isPartyCardTermsAccepted: Boolean = false,
    val isCurrencyTermsAccepted: Boolean = false,
    val selectedPrize: PartyCardPrize = PartyCardPrize.Monthly,
    val partyCardRewards: PartyCardMonthlyRewards = PartyCardMonthlyRewards(),

    //party card member
    val isSubscribedMonthly: Boolean = false,
    val isSubscribedPurchases: Boolean = false,
    val purchaseDialog: PartyCardPurchaseDialog? = null,
    val isCheckoutStep2: Boolean = false,

    //loyalty
    val currentLevel: PartyCardInfo = PartyCardInfo.LEVEL_0,
) {
    /**
     * True only when amount, option and channel are all chosen, the invoice is either complete or
     * not needed by the channel, and all three terms boxes are ticked. The null check on
     * selectedChannel earlier in the chain lets invoice_required be read directly. Example: with
     * invoice_required = 1 and an incomplete invoice, this stays false even with every box ticked.
     */
    val canCheckout: Boolean
        get() = selectedAmount != null &&
                selectedOptionItem != null &&
                selectedChannel != null &&
                (invoiceState.isInVoiceComplete || selectedChannel.invoice_required == 0) &&
                isTermsAccepted &&
                isPartyCardTermsAccepted &&
                isCurrencyTermsAccepted

    /**
     * Decided by shouldShowInvoiceSection from the current invoiceState and selectedChannel, with
     * no stored copy.
     */
    val shouldShowInvoice: Boolean
        get() =
            shouldShowInvoiceSection(invoiceState, selectedChannel)
}
