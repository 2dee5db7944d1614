/*
 * Draws a two-step portrait purchase screen in Compose: step 1 shows the item card and the coupon
 * list, and step 2 shows payment selection, an optional invoice and the terms. The top-level
 * function works out the amounts from the state and shows a loading view until both the amounts
 * and the item exist. It then crossfades between the two pages above a bill bar. Every composable
 * here only reads the state it is given, and all user input goes back out through onAction as a
 * DepositPurchaseItemAction.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewState
import com.fendavo.sdk.presentation.deposit.purchaseItem.PurchaseItemViewPage
import com.fendavo.sdk.ui.deposit.checkout.component.LandingPaymentItemCard
import com.fendavo.sdk.ui.deposit.checkout.component.PortraitPaymentBillBar
import com.fendavo.sdk.ui.deposit.checkout.component.TermsAndNotesView
import com.fendavo.sdk.ui.deposit.component.CardItemType
import com.fendavo.sdk.ui.deposit.component.LocalCheckoutCardColors
import com.fendavo.sdk.ui.deposit.component.PaymentSelectView
import com.fendavo.sdk.ui.deposit.component.PortraitCheckoutCardColors
import com.fendavo.sdk.ui.deposit.purchaseItem.component.CouponList
import com.fendavo.sdk.ui.deposit.purchaseItem.component.CouponListStyle
import com.fendavo.sdk.ui.deposit.purchaseItem.component.PurchaseFeedbackAmounts
import com.fendavo.sdk.ui.deposit.purchaseItem.component.calculatePurchaseFeedbackAmounts
import com.fendavo.sdk.ui.deposit.invoice.InvoiceView
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.withFullLineHeight
import com.fendavo.sdk.ui.until.component.LoadingView

/**
 * Stateless entry point: the caller owns the state and must turn each emitted action into a new
 * state for the screen to change.
 */
@Composable
fun PortraitPurchaseItemView(
    state: DepositPurchaseItemViewState,
    onAction: (DepositPurchaseItemAction) -> Unit,
) {
    // These amounts are worked out again on every recomposition, and a null result is treated as
    // not ready yet.
    val amounts = calculatePurchaseFeedbackAmounts(state)
    val viewItem = state.viewItem

    // Nothing else is composed until both values are present, including the bill bar, so the step
    // composables below can take non-null amounts.
    if (amounts == null || viewItem == null) {
        LoadingView(modifier = Modifier.fillMaxSize())
        return
    }

    // Any page other than Step1 counts as the paying stage for the bill bar's enabled check and
    // button action.
    val isStep1 = state.page == PurchaseItemViewPage.Step1
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the page content all the height the bill bar leaves, which keeps the
        // bar pinned at the bottom. While the fade runs, both the old and the new page are
        // composed with the same current state.
        AnimatedContent(
            targetState = state.page,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "PortraitPurchaseStep",
        ) { targetPage ->
            when (targetPage) {
                PurchaseItemViewPage.Step1 -> PortraitStep1Content(
                    state = state,
                    amounts = amounts,
                    onAction = onAction,
                )

                PurchaseItemViewPage.Step2 -> PortraitStep2Content(
                    state = state,
                    onAction = onAction,
                )

                else -> {}
            }
        }
        // Step 1 always allows moving on to step 2; step 2 submits the payment.
        PortraitPaymentBillBar(
            paidHcoin = amounts.totalPaidHc,
            freeHcoin = amounts.totalFreeHc,
            hpower = amounts.totalHp,
            price = viewItem.price,
            ctaEnabled = isStep1 || state.canCheckout,
            onCtaClick = {
                if (isStep1) onAction(DepositPurchaseItemAction.GoStep2Action)
                else onAction(DepositPurchaseItemAction.OnClickPay)
            },
        )
    }
}

/**
 * Scrollable first page: the purchased item on top, coupon choices beneath.
 */
@Composable
private fun PortraitStep1Content(
    state: DepositPurchaseItemViewState,
    amounts: PurchaseFeedbackAmounts,
    onAction: (DepositPurchaseItemAction) -> Unit,
) {
    // Composes nothing if the item is missing; the parent's loading check normally rules this out.
    val viewItem = state.viewItem ?: return
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 20.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(14.dp),
    ) {
        Column(verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)) {
            SectionTitle(text = stringResource(R.string.deposit_pay_item))
            // The card shows the base amounts, while the bill bar shows the totals. For example,
            // base values of 100 paid and 20 free display as 120 on the card. The decoration is
            // chosen from the item's hcCount.
            LandingPaymentItemCard(
                itemImageUrl = viewItem.imageUrl,
                itemImageRes = viewItem.imageRes,
                decoImageRes = CardItemType.fromHcCount(viewItem.hcCount).decoRes,
                hcoinAmount = amounts.basePaidHc + amounts.baseFreeHc,
                hpowerAmount = amounts.baseHp,
            )
        }

        // Picking a coupon only sends SelectCoupon, and the highlight follows
        // state.selectedCoupon, so a selection appears only once the caller updates the state.
        CouponList(
            coupons = state.coupons,
            selectedCoupon = state.selectedCoupon,
            onSelect = { onAction(DepositPurchaseItemAction.SelectCoupon(it)) },
            useAccountLevel = state.useAccountLevel,
            isLevelUp = state.isLevelUp,
            style = CouponListStyle.Portrait,
        )
    }
}

/**
 * Scrollable second page for choosing how to pay and accepting the terms before the bill bar's pay
 * button is enabled by state.canCheckout.
 */
@Composable
private fun PortraitStep2Content(
    state: DepositPurchaseItemViewState,
    onAction: (DepositPurchaseItemAction) -> Unit,
) {
    // Every descendant that reads LocalCheckoutCardColors gets the portrait palette, including the
    // payment and terms views.
    CompositionLocalProvider(LocalCheckoutCardColors provides PortraitCheckoutCardColors) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 20.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(20.dp),
        ) {
            Column(verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)) {
                SectionTitle(text = stringResource(R.string.deposit_pay_payment))
                // clip comes before background so the fill takes the rounded shape, and the
                // padding after background insets the content inside the fill.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(SdkColor.backgroundPageSubSurface)
                        .padding(16.dp),
                ) {
                    // Option and channel picks are sent as actions, and the current selections are
                    // read back from state.
                    PaymentSelectView(
                        optionItemStates = state.paymentOptionDataItems,
                        state = state.selectedOptionItem,
                        onOptionSelectedAction = { onAction(DepositPurchaseItemAction.SelectPayMethod(it)) },
                        channel = state.selectedChannel,
                        onSelectedChannel = { onAction(DepositPurchaseItemAction.SelectChannelAction(it)) },
                    )
                }
            }

            // The invoice section expands and collapses vertically, driven only by
            // state.shouldShowInvoice.
            AnimatedVisibility(
                visible = state.shouldShowInvoice,
                enter = androidx.compose.animation.expandVertically(),
                exit = androidx.compose.animation.shrinkVertically(),
            ) {
                InvoiceView(state = state.invoiceState, onAction = InvoiceActionToPurchaseItemAction(onAction))
            }

            // viewItem may be null here; the "== true" check then hides the party-card terms.
            val viewItem = state.viewItem
            // Every callback sends a toggle action and ignores any value passed in, so each
            // checkbox's shown state comes only from the state flags.
            TermsAndNotesView(
                isTermsAccepted = state.isTermsAccepted,
                isPartyCardTermsAccepted = state.isPartyCardTermsAccepted,
                isCurrencyTermsAccepted = state.isCurrencyTermsAccepted,
                onToggleTerms = { onAction(DepositPurchaseItemAction.OnTermsAccepted) },
                onTogglePartyCardTerms = { onAction(DepositPurchaseItemAction.OnPartyCardTermsAccepted) },
                onToggleCurrencyTerms = {
                    onAction(DepositPurchaseItemAction.OnCurrencyTermsAccepted)
                },
                showPartyCardTerms = viewItem?.isPartyCardPurchase == true,
            )
        }
    }
}

/**
 * Shared heading style for the page sections: secondary colour, title3 with full line height, and
 * a small start inset.
 */
@Composable
private fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 4.dp),
        color = SdkColor.fontSecondary,
        style = SdkTypography.title3.withFullLineHeight(),
    )
}
