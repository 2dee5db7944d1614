/*
 * Renders the portrait party-card checkout purely from a DepositPartyCardViewState and reports
 * every user intent through the onAction callback, keeping no checkout state of its own beyond
 * scroll positions. A tap, selection or form edit becomes an action, and the handler must supply a
 * new state for the screen to change. The top-level view reads the selected amount and pack
 * contents, derives the coin, HP and coupon totals, and passes them to the bill bar. The
 * isCheckoutStep2 flag then picks which step's content fills the space above the bar. Step 2
 * renders under a portrait-specific colour override.
 */
package com.fendavo.sdk.ui.deposit.partycardCheckout

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.Coupon
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.vo.deposit.DepositType
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.data.model.vo.deposit.getPaidCoins
import com.fendavo.sdk.data.model.vo.deposit.getRewardFreeCoins
import com.fendavo.sdk.data.model.vo.deposit.getRewardsCoupons
import com.fendavo.sdk.data.model.vo.deposit.getRewardsHP
import com.fendavo.sdk.data.model.vo.deposit.getShowText
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewState
import com.fendavo.sdk.ui.deposit.checkout.component.PortraitPartyCardItemCard
import com.fendavo.sdk.ui.deposit.checkout.component.PortraitPaymentBillBar
import com.fendavo.sdk.ui.deposit.checkout.component.TermsAndNotesView
import com.fendavo.sdk.ui.deposit.component.LocalCheckoutCardColors
import com.fendavo.sdk.ui.deposit.component.PaymentSelectView
import com.fendavo.sdk.ui.deposit.component.PortraitCheckoutCardColors
import com.fendavo.sdk.ui.deposit.invoice.InvoiceView
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.withFullLineHeight
import com.fendavo.sdk.ui.until.component.LoadingView

/**
 * 竖屏派对卡支付面板主体。
 *
 * 外层保留占满剩余空间的支付步骤区，底部固定 [com.fendavo.sdk.ui.deposit.checkout.component.PortraitPaymentBillBar]，
 * 中间区只切换步骤 1 与步骤 2 的内容：
 * - **步骤 1**：当前派对卡套餐内容预览 + 优惠卡列表。
 * - **步骤 2**：支付方式、发票表单和服务条款。
 *
 * 所选金额或套餐内容尚未就绪时显示加载视图。
 */
@Composable
fun PortraitPartyCardCheckoutView(
    state: DepositPartyCardViewState,
    onAction: (DepositPartyCardAction) -> Unit,
) {
    // Taking local copies gives the null check below values the compiler can treat as non-null
    // inside the branch, for both steps and the bill bar.
    val selectedAmount = state.selectedAmount
    val showPack = state.showPack
    if (selectedAmount != null && showPack != null) {
        // These totals are computed once per composition for the bill bar; step 1 derives its own
        // display text from showPack again.
        val paidCoins = showPack.getPaidCoins()
        val rewardFreeCoins = showPack.getRewardFreeCoins()
        val rewardsHP = showPack.getRewardsHP()
        val rewardCoupons = showPack.getRewardsCoupons()

        Column(modifier = Modifier.fillMaxSize()) {
            // Whenever isCheckoutStep2 flips, the outgoing and incoming steps crossfade, so both
            // are briefly composed together during the transition.
            AnimatedContent(
                targetState = state.isCheckoutStep2,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "PortraitPartyCardCheckoutStep",
            ) { isStep2 ->
                if (isStep2) {
                    PortraitStep2Content(state = state, onAction = onAction)
                } else {
                    // showPartyCard may be null even when the amount and pack are ready; 0L is
                    // passed then so step 1 still renders instead of falling back to loading.
                    PortraitStep1Content(
                        amount = selectedAmount,
                        endTime = state.showPartyCard?.endTime ?: 0L,
                        showPack = showPack,
                        rewardCoupons = rewardCoupons,
                        coupons = state.coupons,
                    )
                }
            }

            // The bar shows the same totals on both steps; only its enabled state and click
            // meaning change with the step.
            PortraitPaymentBillBar(
                paidHcoin = paidCoins.toLong(),
                freeHcoin = rewardFreeCoins.toLong(),
                hpower = rewardsHP.toLong(),
                price = selectedAmount.amount,
                ctaEnabled = if (state.isCheckoutStep2) state.canCheckout else true,
                onCtaClick = {
                    if (!state.isCheckoutStep2) {
                        // The first press only asks to advance; the screen switches only when the
                        // returned state has isCheckoutStep2 = true.
                        onAction(DepositPartyCardAction.GoCheckoutStep2)
                    } else {
                        // Payment is emitted only once the state already reports step 2, so a
                        // single button never skips the payment-method and terms step.
                        onAction(DepositPartyCardAction.OnClickPay)
                    }
                },
                coupons = rewardCoupons.toCheckoutDisplays(),
            )
        }
    } else {
        LoadingView(modifier = Modifier.fillMaxSize())
    }
}

/**
 * 步骤 1：展示当前派对卡套餐内容与可用优惠卡。
 */
@Composable
private fun PortraitStep1Content(
    amount: PartyCardShowAmount,
    endTime: Long,
    showPack: List<PackContentItem>,
    rewardCoupons: List<CouponDetail>,
    coupons: List<Coupon>,
) {
    // Each step keeps its own rememberScrollState, so scrolling one step never moves the other.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SectionTitle(stringResource(R.string.deposit_pay_item))
            PortraitPartyCardItemCard(
                planName = stringResource(R.string.deposit_pay_item_partycard, amount.getShowText()),
                endTimeLabel = stringResource(R.string.deposit_pay_item_partycard_date) + PartyCardInfo.getEndTimeText(endTime),
                monthlyPrefix = stringResource(R.string.deposit_pay_item_partycard_text_01),
                hcAmountText = (showPack.getPaidCoins() + showPack.getRewardFreeCoins()).toString(),
                hpAmountText = "+${showPack.getRewardsHP()}",
                coupons = rewardCoupons.toCheckoutDisplays(),
            )
        }
        // These coupons come from state.coupons and are separate from the reward coupons bundled
        // in the pack shown on the card above.
        PartyCardCouponList(coupons = coupons)
    }
}

/**
 * 步骤 2：支付方式、发票表单与服务条款——套用竖屏专用配色。
 */
@Composable
private fun PortraitStep2Content(
    state: DepositPartyCardViewState,
    onAction: (DepositPartyCardAction) -> Unit,
) {
    // The override applies only inside this subtree, so the payment, invoice and terms views pick
    // up PortraitCheckoutCardColors while step 1 and the bill bar keep the outer value.
    CompositionLocalProvider(LocalCheckoutCardColors provides PortraitCheckoutCardColors) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                SectionTitle(text = stringResource(R.string.deposit_pay_payment))
                // clip comes before background so the fill is drawn with rounded corners, and the
                // padding after background insets the selector inside that fill.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(SdkColor.backgroundPageSubSurface)
                    .padding(16.dp), contentAlignment = Alignment.TopStart) {
                    // Option and channel picks are not stored here; they are sent as
                    // SelectPayMethod or SelectChannelAction, and the selector reflects them only
                    // through the next state.
                    PaymentSelectView(
                        optionItemStates = state.paymentOptionDataItems,
                        state = state.selectedOptionItem,
                        onOptionSelectedAction = { onAction(DepositPartyCardAction.SelectPayMethod(it)) },
                        channel = state.selectedChannel,
                        onSelectedChannel = { onAction(DepositPartyCardAction.SelectChannelAction(it)) },
                    )
                }
            }

            // When shouldShowInvoice changes, the invoice form expands or collapses vertically
            // instead of appearing abruptly.
            AnimatedVisibility(
                visible = state.shouldShowInvoice,
                enter = expandVertically(),
                exit = shrinkVertically(),
            ) {
                // The form gets the invoice state and returns each edit as an
                // OnInvoiceStateChange action.
                InvoiceView(
                    state = state.invoiceState,
                    onAction = InvoiceActionMapper(onAction),
                )
            }

            // Toggling the checkbox sends OnTermsAccepted without the new checked value, leaving the
            // state owner to decide the result. The party-card terms are always shown here, and
            // the subscription note is derived from the selected amount.
            TermsAndNotesView(
                isTermsAccepted = state.isTermsAccepted,
                isPartyCardTermsAccepted = state.isPartyCardTermsAccepted,
                isCurrencyTermsAccepted = state.isCurrencyTermsAccepted,
                onToggleTerms = { onAction(DepositPartyCardAction.OnTermsAccepted) },
                onTogglePartyCardTerms = { onAction(DepositPartyCardAction.OnPartyCardTermsAccepted) },
                onToggleCurrencyTerms = PortraitStep2CurrencyTermsAcceptedAction(onAction),
                showPartyCardTerms = true,
                showSubscriptionNote = DepositType.isSubscript(state.selectedAmount),
            )
        }
    }
}

/**
 * Portrait-panel section header: secondary-colored `title3` with a leading
 * 4.dp inset, used above the sections of both checkout steps.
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

/**
 * The preview uses a default DepositPartyCardViewState; if its selectedAmount or showPack is null,
 * only the loading view appears.
 */
@Preview(widthDp = 390, heightDp = 800, showBackground = true)
@Composable
private fun PreviewPortraitPartyCardCheckout() {
    HornySDKTheme {
        PortraitPartyCardCheckoutView(
            state = DepositPartyCardViewState(),
            onAction = {},
        )
    }
}
