/*
 * Draws a two-column party card checkout screen from a DepositPartyCardViewState and reports every
 * user input upward through onAction as a DepositPartyCardAction; it never changes state itself.
 * The left column swaps between step 1, a summary of the selected pack and the user's coupons, and
 * step 2, with payment method, an optional invoice section and the terms checkboxes. The right
 * column always shows PaymentDetailCard, whose button first sends GoCheckoutStep2 and then, once
 * isCheckoutStep2 is true, OnClickPay. Pack values are read once at the top and passed down to
 * both columns, and the previews at the end feed the screen a fixed state built by previewState.
 */
package com.fendavo.sdk.ui.deposit.partycardCheckout

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.Coupon
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.api.deposit.response.RewardItem
import com.fendavo.sdk.data.model.vo.deposit.DepositType
import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import com.fendavo.sdk.data.model.vo.deposit.PackContentType
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem
import com.fendavo.sdk.data.model.vo.deposit.getPaidCoins
import com.fendavo.sdk.data.model.vo.deposit.getRewardFreeCoins
import com.fendavo.sdk.data.model.vo.deposit.getRewardsCoupons
import com.fendavo.sdk.data.model.vo.deposit.getRewardsHP
import com.fendavo.sdk.data.model.vo.deposit.getShowText
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewState
import com.fendavo.sdk.ui.deposit.checkout.component.LandingPartyCardItemCard
import com.fendavo.sdk.ui.deposit.checkout.component.PartyCardCouponDisplay
import com.fendavo.sdk.ui.deposit.checkout.component.PaymentDetailCard
import com.fendavo.sdk.ui.deposit.checkout.component.TermsAndNotesView
import com.fendavo.sdk.ui.deposit.component.couponCountText
import com.fendavo.sdk.ui.deposit.component.PaymentSelectView
import com.fendavo.sdk.ui.deposit.invoice.InvoiceView
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.until.component.LoadingView

/**
 * Entry point of the screen; the result depends only on the state passed in, so a new state from
 * the holder of onAction is what moves the user between steps.
 */
@Composable
fun LandingPartyCardCheckoutView(
    state: DepositPartyCardViewState,
    onAction: (DepositPartyCardAction) -> Unit
) {
    val selectedAmount = state.selectedAmount
    val showPack = state.showPack
    // Both values are needed by every part of the screen, so a full-screen loader stands in until
    // both exist; past this check the locals are smart-cast to non-null.
    if (selectedAmount == null || showPack == null) {
        LoadingView(Modifier.fillMaxSize())
        return
    }

    // Read once here and shared with the right-hand card; Step1Content recomputes the coin total
    // from showPack itself rather than using these locals.
    val paidCoins = showPack.getPaidCoins()
    val freeCoins = showPack.getRewardFreeCoins()
    val hpText = showPack.getRewardsHP()
    val rewardCoupons = showPack.getRewardsCoupons()

    // Left content takes weight 2f and the card 1f, so with the 1280dp preview width, 1280 minus
    // 48dp side padding minus 14dp spacing leaves 1218dp, about 812dp left and 406dp right.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 24.dp,
                end = 24.dp,
                top = 20.dp,
                bottom = 0.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.Top
    ) {

        // LEFT SIDE (checkout steps, animated)
        AnimatedContent(
            targetState = state.isCheckoutStep2,
            label = "LandingPartyCardCheckoutStep",
            transitionSpec = {
                fadeIn(
                    animationSpec = tween(220, easing = FastOutSlowInEasing)
                ) togetherWith fadeOut(
                    animationSpec = tween(180, easing = FastOutSlowInEasing)
                )
            },
            modifier = Modifier
                .weight(2f)
                .fillMaxHeight()
        ) { step2 ->
            if (step2) {
                // Chosen when isCheckoutStep2 is true; the change fades in over 220ms while the
                // old step fades out over 180ms at the same time.
                Step2Content(
                    state = state,
                    onAction = onAction
                )
            } else {
                // With no showPartyCard the end time falls back to 0, which is still passed to
                // PartyCardInfo.getEndTimeText.
                Step1Content(
                    amount = selectedAmount,
                    endTime = state.showPartyCard?.endTime ?: 0,
                    showPack = showPack,
                    rewardCoupons = rewardCoupons,
                    coupons = state.coupons
                )
            }
        }

        // RIGHT SIDE (CARD + COUPONS)
        DetailCardStickyShell(
            paidHc = paidCoins.toLong(),
            freeHc = freeCoins.toLong(),
            hp = hpText.toLong(),
            price = selectedAmount.amount,
            rewardCoupons = rewardCoupons,
            isStep1 = !state.isCheckoutStep2,
            canCheckout = state.canCheckout
        ) {
            // The same button serves both steps; isCheckoutStep2 is read when it is clicked, so
            // the first click only moves to step 2 and a later click starts payment.
            if (!state.isCheckoutStep2) {
                onAction(DepositPartyCardAction.GoCheckoutStep2)
            } else {
                onAction(DepositPartyCardAction.OnClickPay)
            }
        }
    }
}

/**
 * Step 1 only displays values; it takes no onAction and sends nothing.
 */
@Composable
private fun Step1Content(
    amount: PartyCardShowAmount,
    endTime: Long,
    showPack: List<PackContentItem>,
    rewardCoupons: List<CouponDetail>,
    coupons: List<Coupon>
) {
    // The scroll state is remembered inside the animated content, so it is dropped when the step
    // is left and starts at the top each time step 1 is shown again.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        SectionTitle(stringResource(R.string.deposit_pay_item))

        Spacer(modifier = Modifier.height(8.dp))

        // The coin figure is the sum of paid and free coins as text, so if getPaidCoins gives 1000
        // and getRewardFreeCoins gives 50 the card shows "1050"; the HP figure gets a leading plus
        // sign.
        LandingPartyCardItemCard(
            planName = stringResource(
                R.string.deposit_pay_item_partycard,
                amount.getShowText()
            ),
            endTimeLabel = stringResource(R.string.deposit_pay_item_partycard_date) +
                    PartyCardInfo.getEndTimeText(endTime),
            monthlyPrefix = stringResource(R.string.deposit_pay_item_partycard_text_01),
            hcAmountText = (showPack.getPaidCoins() + showPack.getRewardFreeCoins()).toString(),
            hpAmountText = "+${showPack.getRewardsHP()}",
            coupons = rewardCoupons.toCheckoutDisplays()
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Lists state.coupons, the user's Coupon objects, which are separate from rewardCoupons,
        // the CouponDetail entries that come with the pack.
        PartyCardCouponList(
            coupons = coupons
        )

        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Step 2 gathers payment choice, invoice data and the terms checks; every change is forwarded as
 * an action and the view keeps no state of its own.
 */
@Composable
private fun Step2Content(
    state: DepositPartyCardViewState,
    onAction: (DepositPartyCardAction) -> Unit
) {
    // Sections are 20dp apart, and each title sits 8dp above its rounded card.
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
            SectionTitle(stringResource(R.string.deposit_pay_payment))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(SdkColor.backgroundPageSubSurface)
                    .padding(horizontal = 16.dp, vertical = 20.dp)
            ) {
                // Method and channel selections are passed on unchanged; what is shown as selected
                // comes back only through the state.
                PaymentSelectView(
                    optionItemStates = state.paymentOptionDataItems,
                    state = state.selectedOptionItem,
                    onOptionSelectedAction = {
                        onAction(DepositPartyCardAction.SelectPayMethod(it))
                    },
                    channel = state.selectedChannel,
                    onSelectedChannel = {
                        onAction(DepositPartyCardAction.SelectChannelAction(it))
                    }
                )
            }
        }


        // 👇 HC invoice 展開 / 收起
        AnimatedVisibility(
            visible = state.shouldShowInvoice,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            // Shown only while shouldShowInvoice is true, expanding and shrinking vertically as
            // that flag changes.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                SectionTitle(stringResource(R.string.deposit_invoice_title))

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(SdkColor.backgroundPageSubSurface)
                        .padding(horizontal = 16.dp, vertical = 20.dp)
                ) {
                    // Invoice edits reach the screen as OnInvoiceStateChange actions.
                    InvoiceView(
                        state = state.invoiceState,
                        onAction = InvoiceActionMapper(onAction)
                    )
                }
            }
        }


        // 條款區（全部收到一起）
        TermsAndNotesView(
            isTermsAccepted = state.isTermsAccepted,
            isPartyCardTermsAccepted = state.isPartyCardTermsAccepted,
            isCurrencyTermsAccepted = state.isCurrencyTermsAccepted,
            onToggleTerms = {
                onAction(DepositPartyCardAction.OnTermsAccepted)
            },
            onTogglePartyCardTerms = {
                onAction(DepositPartyCardAction.OnPartyCardTermsAccepted)
            },
            onToggleCurrencyTerms = {
                onAction(DepositPartyCardAction.OnCurrencyTermsAccepted)
            },
            showPartyCardTerms = true,
            showSubscriptionNote = DepositType.isSubscript(state.selectedAmount)
        )
    }
}


/**
 * Shared heading style for the sections of both steps, inset 4dp from the start.
 */
@Composable
private fun SectionTitle(text: String) {
    Text(
        text = text,
        color = SdkColor.fontSecondary,
        style = SdkTypography.title3,
        modifier = Modifier.padding(start = 4.dp)
    )
}

/**
 * A RowScope extension so it can take weight(1f) inside the parent Row; it only wraps
 * PaymentDetailCard in a full-height column.
 */
@Composable
private fun RowScope.DetailCardStickyShell(
    paidHc: Long,
    freeHc: Long,
    hp: Long,
    price: String,
    rewardCoupons: List<CouponDetail>,
    isStep1: Boolean,
    canCheckout: Boolean,
    onCtaClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The button is always enabled on step 1 and, on step 2, only while canCheckout is true;
        // coupons are converted for display here on every recomposition.
        PaymentDetailCard(
            paidHcoin = paidHc,
            freeHcoin = freeHc,
            hpower = hp,
            price = price,
            ctaEnabled = isStep1 || canCheckout,
            onCtaClick = onCtaClick,
            coupons = rewardCoupons.toCheckoutDisplays()
        )
    }
}

@Composable
fun List<CouponDetail>.toCheckoutDisplays(): List<PartyCardCouponDisplay> {
    return map {
        // A coupon with a null count is shown with count 1, and the name text is trimmed of
        // surrounding whitespace.
        PartyCardCouponDisplay(
            name = it.getShowText(false).trim(),
            countText = couponCountText(it.count ?: 1, true)
        )
    }
}


/**
 * The previews differ only in the type, period and amount given to previewState, all at the same
 * 1280 by 720 dp size.
 */
@Composable
@Preview(apiLevel = 34, widthDp = 1280, heightDp = 720)
private fun PreviewLandingPartyCardCheckout1Month() {
    HornySDKTheme {
        LandingPartyCardCheckoutView(
            state = previewState(type = 2, period = 1, amount = "1500"),
            onAction = {}
        )
    }
}

@Composable
@Preview(apiLevel = 34, widthDp = 1280, heightDp = 720)
private fun PreviewLandingPartyCardCheckout3Month() {
    HornySDKTheme {
        LandingPartyCardCheckoutView(
            state = previewState(type = 2, period = 3, amount = "2500"),
            onAction = {}
        )
    }
}

@Composable
@Preview(apiLevel = 34, widthDp = 1280, heightDp = 720)
private fun PreviewLandingPartyCardCheckout6Month() {
    HornySDKTheme {
        LandingPartyCardCheckoutView(
            state = previewState(type = 2, period = 6, amount = "3500"),
            onAction = {}
        )
    }
}

@Composable
@Preview(apiLevel = 34, widthDp = 1280, heightDp = 720)
private fun PreviewLandingPartyCardCheckout12Month() {
    HornySDKTheme {
        LandingPartyCardCheckoutView(
            state = previewState(type = 2, period = 12, amount = "4500"),
            onAction = {}
        )
    }
}

/**
 * The only preview with type = 1, which reaches the isSubscript branch of the terms view through
 * the selected amount.
 */
@Composable
@Preview(apiLevel = 34, widthDp = 1280, heightDp = 720)
private fun PreviewLandingPartyCardCheckoutSubscript() {
    HornySDKTheme {
        LandingPartyCardCheckoutView(
            state = previewState(type = 1, period = 6, amount = "2800"),
            onAction = {}
        )
    }
}


/**
 * Builds a full state for previews with a selected amount and a pack, so the loading branch is
 * never taken; the step flag and other unlisted fields keep whatever defaults
 * DepositPartyCardViewState has.
 */
fun previewState(
    type: Int = 2,
    period: Int = 6,
    amount: String = "3500",
    endTimeSeconds: Long = 1_750_204_800L
): DepositPartyCardViewState {
    // Two pack entries: one H-coin entry with a free-coin and an H-power reward, and one coupon
    // entry that carries two coupon details with counts 5 and 1.
    val showPack = listOf(
        PackContentItem(
            type = PackContentType.HCOIN.id,
            id = HCoinType.PAID_COIN.id,
            count = 1000,
            rewards = listOf(
                RewardItem(type = PackContentType.HCOIN.id, id = HCoinType.FREE_COIN.id, count = 50),
                RewardItem(type = PackContentType.HCOIN.id, id = HCoinType.POWER.id, count = 100)
            ),
            coupons = null
        ),
        PackContentItem(
            type = PackContentType.COUPON.id,
            id = 0,
            count = 1,
            rewards = null,
            coupons = listOf(
                CouponDetail(id = 1, type = 2, coin_type = 2, coin_count = 5, count = 5),
                CouponDetail(id = 2, type = 2, coin_type = 2, coin_count = 3, count = 1)
            )
        )
    )

    // Only the type, period and amount of the selected entry vary between calls; the pack, the
    // party card with its end time and the two user coupons are the same each time.
    return DepositPartyCardViewState(
        showPack = showPack,
        selectedAmount = PartyCardShowAmount(
            type = type,
            period = period,
            amount = amount
        ),
        showPartyCard = PartyCardViewItem(
            id = 1,
            amounts = emptyList(),
            packs = emptyList(),
            endTime = endTimeSeconds
        ),
        coupons = listOf(
            Coupon(
                id = 1,
                count = 1,
                expiry_time = 1_738_339_200L,
                coupon = CouponDetail(id = 1, type = 2, coin_type = 2, coin_count = 5)
            ),
            Coupon(
                id = 2,
                count = 1,
                expiry_time = 1_738_339_200L,
                coupon = CouponDetail(id = 2, type = 2, coin_type = 2, coin_count = 5)
            )
        )
    )
}
