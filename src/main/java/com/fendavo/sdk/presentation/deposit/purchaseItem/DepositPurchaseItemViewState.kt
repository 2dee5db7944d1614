/*
 * Immutable snapshot of the deposit purchase screen: the item and its payment options, plus the
 * chosen channel, coupon, invoice and terms. Two derived properties read these fields to decide
 * whether the invoice section shows and whether checkout is allowed.
 */
package com.fendavo.sdk.presentation.deposit.purchaseItem

import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.api.deposit.response.Coupon
import com.fendavo.sdk.data.model.api.deposit.response.getAllChannelsOfEachCompany
import com.fendavo.sdk.data.model.vo.deposit.PurchaseViewItem
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.invoice.shouldShowInvoiceSection
import com.fendavo.sdk.ui.deposit.component.PaymentOptionItemState

data class DepositPurchaseItemViewState(
    val viewItem: PurchaseViewItem? = null,
    val paymentOptionDataItems: List<PaymentOptionItemState> = PaymentOptionItemState.amountPackToPaymentOptionItemStates(
        viewItem?.data
    ),
    val useAccountLevel: Boolean = false,
    val isLevelUp: Boolean = false,
    val selectedOptionItem: PaymentOptionItemState? = null,
    val selectedChannel: Channel? = selectedOptionItem?.paymentType?.let {
        /**
         * Defaults to the first channel of the selected option's payment type, or null when none
         * is found. Like the options default, it is computed only at construction, and copy()
         * keeps the old value unless one is passed.
         */
        getAllChannelsOfEachCompany(it)?.firstOrNull()
    },
    val page: PurchaseItemViewPage = PurchaseItemViewPage.Step1,
    val coupons: List<Coupon> = listOf(),
    val selectedCoupon: Coupon? = null,
    val invoiceState: InvoiceState = InvoiceState(),
    val isTermsAccepted: Boolean = false,
    val isPartyCardTermsAccepted: Boolean = false,
    val isCurrencyTermsAccepted: Boolean = false,
) {
    val shouldShowInvoice: Boolean
        get() = shouldShowInvoiceSection(invoiceState, selectedChannel)

    // Every condition must hold. A channel with invoice_required 0 skips the invoice check, and
    // party-card terms count only for a party-card item; a null viewItem is not one.
    val canCheckout: Boolean
        get() = selectedOptionItem != null
                && selectedChannel != null
                && (invoiceState.isInVoiceComplete || selectedChannel.invoice_required == 0)
                && isTermsAccepted
                && (!(viewItem?.isPartyCardPurchase == true) || isPartyCardTermsAccepted)
                && isCurrencyTermsAccepted
}
