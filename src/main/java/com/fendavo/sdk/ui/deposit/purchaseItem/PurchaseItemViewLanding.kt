/*
 * Lays out a two-pane purchase screen. The left pane animates between a step for choosing the item
 * and coupon and a step for payment method, invoice and terms, switching on state.page. The right
 * pane is a fixed detail card that shows the totals and the main button. Every composable here
 * reads one DepositPurchaseItemViewState and reports input only through onAction, so a page change
 * or selection shows up only after the state owner sends back a new state. Amounts are computed
 * once at the top and passed to both panes, so they always show the same figures.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import android.content.res.Configuration
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.AmountPack
import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.api.deposit.response.Company
import com.fendavo.sdk.data.model.api.deposit.response.Coupon
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.api.deposit.response.PaymentType
import com.fendavo.sdk.data.model.vo.deposit.CouponType
import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import com.fendavo.sdk.data.model.vo.deposit.PackContentType
import com.fendavo.sdk.data.model.vo.deposit.PurchaseViewItem
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewState
import com.fendavo.sdk.presentation.deposit.purchaseItem.PurchaseItemViewPage
import com.fendavo.sdk.ui.deposit.checkout.component.LandingPaymentItemCard
import com.fendavo.sdk.ui.deposit.checkout.component.PaymentDetailCard
import com.fendavo.sdk.ui.deposit.checkout.component.TermsAndNotesView
import com.fendavo.sdk.ui.deposit.component.CardItemType
import com.fendavo.sdk.ui.deposit.component.PaymentOptionItemState
import com.fendavo.sdk.ui.deposit.component.PaymentSelectView
import com.fendavo.sdk.ui.deposit.invoice.InvoiceView
import com.fendavo.sdk.ui.deposit.purchaseItem.component.CouponList
import com.fendavo.sdk.ui.deposit.purchaseItem.component.PurchaseFeedbackAmounts
import com.fendavo.sdk.ui.deposit.purchaseItem.component.calculatePurchaseFeedbackAmounts
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.until.component.LoadingView

import kotlin.collections.listOf
import kotlin.collections.mapOf
import kotlin.collections.emptyMap
import kotlin.to

/**
 * PurchaseItemView - Landing 橫向版本
 *
 * 左側僅保留購買流程內容，右側由獨立 sticky 明細卡承接訂單資訊、合計與 CTA。
 */
@Composable
fun LandingPurchaseItemView(
    state: DepositPurchaseItemViewState,
    onAction: (DepositPurchaseItemAction) -> Unit
) {
    // When no amounts can be computed yet, the whole screen becomes a full-size loading view; the
    // return exits before the Row is composed, so neither pane appears.
    val amounts = calculatePurchaseFeedbackAmounts(state) ?: run {
        LoadingView(modifier = Modifier.fillMaxSize())
        return
    }

    // There is start, top and end padding but none at the bottom, and the two panes are spaced
    // 14dp apart.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 24.dp, top = 20.dp, end = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Keyed on state.page, so changing page fades the old step out while the new one fades in.
        // The 2f weight against the detail card's 1f gives this pane two thirds of the free width;
        // for example, 891dp wide minus 48dp padding and the 14dp gap leaves 829dp, split into
        // about 553dp and 276dp.
        AnimatedContent(
            targetState = state.page,
            label = "LandingPurchaseStep",
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            modifier = Modifier
                .weight(2f)
                .fillMaxHeight()
        ) { targetPage ->
            when (targetPage) {
                // Step1 reuses the amounts computed above instead of computing them again.
                PurchaseItemViewPage.Step1 -> {
                    Step1Content(
                        state = state,
                        amounts = amounts,
                        onAction = onAction
                    )
                }
                // Any other page value drops to the empty else branch, so the left pane is blank
                // while the detail card stays visible.
                PurchaseItemViewPage.Step2 -> {
                    Step2Content(state = state, onAction = onAction)
                }
                else -> {}
            }
        }

        // Placed outside AnimatedContent, so the card does not animate on page changes and stays
        // put while either step scrolls beside it.
        DetailCardStickyShell(
            state = state,
            amounts = amounts,
            onAction = onAction
        )
    }
}

/**
 * Step 1: 商品 + 折價卷
 */
@Composable
private fun Step1Content(
    state: DepositPurchaseItemViewState,
    amounts: PurchaseFeedbackAmounts,
    onAction: (DepositPurchaseItemAction) -> Unit
) {
    // Without a view item this step renders nothing at all.
    val viewItem = state.viewItem ?: return

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle(
            title = stringResource(R.string.deposit_pay_item)
        )
        Spacer(modifier = Modifier.height(8.dp))

        // The card shows base values: hcoinAmount adds paid and free HC, so a base of 1000 paid
        // and 50 free shows 1050, and hpowerAmount is the base HP. The detail card shows the total
        // values instead, so the two can differ. The decoration is picked from hcCount.
        LandingPaymentItemCard(
            itemImageUrl = viewItem.imageUrl,
            itemImageRes = viewItem.imageRes,
            decoImageRes = CardItemType.fromHcCount(viewItem.hcCount).decoRes,
            hcoinAmount = amounts.basePaidHc + amounts.baseFreeHc,
            hpowerAmount = amounts.baseHp
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The coupon choice is not kept here; it is sent as SelectCoupon, and the highlight
        // follows state.selectedCoupon once the owner updates the state.
        CouponList(
            coupons = state.coupons,
            selectedCoupon = state.selectedCoupon,
            onSelect = { onAction(DepositPurchaseItemAction.SelectCoupon(it)) },
            useAccountLevel = state.useAccountLevel,
            isLevelUp = state.isLevelUp
        )
        // The trailing spacer leaves a 20dp gap below the coupon list at the end of the scroll.
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Step 2: 支付方式 + 發票 + TermsAndNotes
 */
@Composable
private fun Step2Content(
    state: DepositPurchaseItemViewState,
    onAction: (DepositPurchaseItemAction) -> Unit
) {
    // The padding comes after verticalScroll, so its 20dp top and bottom insets lie inside the
    // scrolled content and move with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SectionTitle(
                title = stringResource(R.string.deposit_pay_payment)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(SdkColor.backgroundPageSubSurface)
                    .padding(horizontal = 16.dp, vertical = 20.dp)
            ) {
                // Picking a payment method and picking a channel are sent as separate actions, and
                // both highlights are read back from the state.
                PaymentSelectView(
                    optionItemStates = state.paymentOptionDataItems,
                    state = state.selectedOptionItem,
                    onOptionSelectedAction = { onAction(DepositPurchaseItemAction.SelectPayMethod(it)) },
                    channel = state.selectedChannel,
                    onSelectedChannel = { onAction(DepositPurchaseItemAction.SelectChannelAction(it)) }
                )
            }
        }

        // The invoice block expands and collapses whenever shouldShowInvoice changes. Its state
        // changes are passed on as OnInvoiceStateChange through the same onAction.
        AnimatedVisibility(
            visible = state.shouldShowInvoice,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                SectionTitle(
                    title = stringResource(R.string.deposit_invoice_title)
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(SdkColor.backgroundPageSubSurface)
                        .padding(horizontal = 16.dp, vertical = 20.dp)
                ) {
                    InvoiceView(
                        state = state.invoiceState,
                        onAction = InvoiceActionToPurchaseItemAction(onAction)
                    )
                }
            }
        }

        // Each checkbox sends an action with no value, so the state owner decides the new checked
        // state. showPartyCardTerms is false when viewItem is null, because only an exact true
        // counts.
        TermsAndNotesView(
            isTermsAccepted = state.isTermsAccepted,
            isPartyCardTermsAccepted = state.isPartyCardTermsAccepted,
            isCurrencyTermsAccepted = state.isCurrencyTermsAccepted,
            onToggleTerms = { onAction(DepositPurchaseItemAction.OnTermsAccepted) },
            onTogglePartyCardTerms = { onAction(DepositPurchaseItemAction.OnPartyCardTermsAccepted) },
            onToggleCurrencyTerms = { onAction(DepositPurchaseItemAction.OnCurrencyTermsAccepted) },
            showPartyCardTerms = state.viewItem?.isPartyCardPurchase == true
        )

    }
}

/**
 * Shared section heading with a 4dp start inset, secondary font color and the title3 style, used
 * by both steps.
 */
@Composable
private fun SectionTitle(
    title: String
) {
    Text(
        modifier = Modifier.padding(start = 4.dp),
        text = title,
        color = SdkColor.fontSecondary,
        style = SdkTypography.title3
    )
}

/**
 * Declared on RowScope so it can take weight(1f) inside the parent Row. Without a view item it
 * returns without drawing anything, which leaves the left pane as the only weighted child, and
 * that pane then takes the full width.
 */
@Composable
private fun RowScope.DetailCardStickyShell(
    state: DepositPurchaseItemViewState,
    amounts: PurchaseFeedbackAmounts,
    onAction: (DepositPurchaseItemAction) -> Unit
) {
    val viewItem = state.viewItem ?: return
    // One flag sets both whether the button is enabled and which action a click sends.
    val isStep1 = state.page == PurchaseItemViewPage.Step1

    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // On Step1 the button is always enabled and a click sends GoStep2Action. On any other page
        // it is enabled only when state.canCheckout is true, and a click sends OnClickPay.
        PaymentDetailCard(
            paidHcoin = amounts.totalPaidHc,
            freeHcoin = amounts.totalFreeHc,
            hpower = amounts.totalHp,
            price = viewItem.price,
            ctaEnabled = isStep1 || state.canCheckout,
            onCtaClick = {
                if (isStep1) {
                    onAction(DepositPurchaseItemAction.GoStep2Action)
                } else {
                    onAction(DepositPurchaseItemAction.OnClickPay)
                }
            }
        )
    }
}

// region Preview

/**
 * 為 Preview 提供指定頁面的完整 state。
 */
internal fun previewLandingState(page: PurchaseItemViewPage): DepositPurchaseItemViewState {
    // Sample channel for the previews, shared by the option map and selectedChannel below.
    val previewChannel = Channel(
        id = 1,
        name = "deposit_payment_type_credit",
        is_active = true,
        is_show = true,
    )
    // The option's payment type holds previewChannel under the company key "credit". The same
    // object is passed as both the option list entry and selectedOptionItem, so previews show it
    // selected.
    val previewOption = PaymentOptionItemState(
        name = "credit",
        paymentType = PaymentType(companies = mapOf("credit" to Company(listOf(previewChannel))))
    )
    // Builds a complete state for the requested page: a view item with price "350" and hcCount
    // 1000, a pack of three content entries, one payment option and one coupon. This gives both
    // steps and the detail card something to draw.
    return DepositPurchaseItemViewState(
        viewItem = PurchaseViewItem(
            price = "350",
            hcCount = 1000,
            imageRes = R.drawable.img_cela_hc_1,
            data = AmountPack(
                pack_id = 1,
                pack_content = listOf(
                    PackContentItem(type = PackContentType.HCOIN.id, id = HCoinType.PAID_COIN.id, count = 1000),
                    PackContentItem(type = PackContentType.HCOIN.id, id = HCoinType.FREE_COIN.id, count = 50),
                    PackContentItem(type = PackContentType.HCOIN.id, id = HCoinType.POWER.id, count = 30)
                ),
                payment_types = emptyMap()
            ),
            nowLevel = PartyCardInfo.LEVEL_1,
            afterLevel = PartyCardInfo.LEVEL_1
        ),
        paymentOptionDataItems = listOf(previewOption),
        selectedOptionItem = previewOption,
        selectedChannel = previewChannel,
        page = page,
        coupons = listOf(Coupon(
            id = 1,
            count = 1,
            expiry_time = 1730419200L,
            coupon = CouponDetail(
                id = 2,
                type = CouponType.NUMERIC.id,
                coin_type = HCoinType.FREE_COIN.id,
                coin_count = 5
            )
        ))
    )
}

@Preview(name = "Phone-Portrait-繁中", group = "手機直式", device = Devices.PIXEL_5, showBackground = true, backgroundColor = 0xFFF5F5F5)
@Preview(name = "Phone-Portrait-EN", group = "手機直式", locale = "en", device = Devices.PIXEL_5, showBackground = true, backgroundColor = 0xFFF5F5F5)
@Preview(name = "Phone-Portrait-JA", group = "手機直式", locale = "ja", device = Devices.PIXEL_5, showBackground = true, backgroundColor = 0xFFF5F5F5)
@Preview(name = "Phone-Portrait-DE", group = "手機直式", locale = "de", device = Devices.PIXEL_5, showBackground = true, backgroundColor = 0xFFF5F5F5)
@Preview(name = "Phone-Portrait-Dark", group = "手機直式", uiMode = Configuration.UI_MODE_NIGHT_YES, device = Devices.PIXEL_5, showBackground = true, backgroundColor = 0xFF1A1A1A)
@Preview(name = "Phone-Portrait-小螢幕", group = "手機直式", device = Devices.PIXEL_4A, showBackground = true, backgroundColor = 0xFFF5F5F5)
@Composable
private fun PreviewLandingPurchaseItemStep1() {
    // Wrapped in the SDK theme, with a no-op onAction, so taps in the preview change nothing.
    HornySDKTheme {
        LandingPurchaseItemView(
            state = previewLandingState(PurchaseItemViewPage.Step1),
            onAction = {}
        )
    }
}

/**
 * Step2 previews use a landscape spec whose width and height are swapped by the orientation
 * setting, across the same locales and dark mode.
 */
@Preview(name = "Phone-Landscape-繁中", group = "手機橫式", device = "spec:width=411dp,height=891dp,orientation=landscape", showBackground = true, backgroundColor = 0xFFF5F5F5)
@Preview(name = "Phone-Landscape-EN", group = "手機橫式", locale = "en", device = "spec:width=411dp,height=891dp,orientation=landscape", showBackground = true, backgroundColor = 0xFFF5F5F5)
@Preview(name = "Phone-Landscape-JA", group = "手機橫式", locale = "ja", device = "spec:width=411dp,height=891dp,orientation=landscape", showBackground = true, backgroundColor = 0xFFF5F5F5)
@Preview(name = "Phone-Landscape-DE", group = "手機橫式", locale = "de", device = "spec:width=411dp,height=891dp,orientation=landscape", showBackground = true, backgroundColor = 0xFFF5F5F5)
@Preview(name = "Phone-Landscape-Dark", group = "手機橫式", uiMode = Configuration.UI_MODE_NIGHT_YES, device = "spec:width=411dp,height=891dp,orientation=landscape", showBackground = true, backgroundColor = 0xFF1A1A1A)
@Composable
private fun PreviewLandingPurchaseItemStep2() {
    HornySDKTheme {
        // Same setup as the Step1 preview, but starting on Step2, so the card's button reflects
        // canCheckout instead of always being enabled.
        LandingPurchaseItemView(
            state = previewLandingState(PurchaseItemViewPage.Step2),
            onAction = {}
        )
    }
}

// endregion
