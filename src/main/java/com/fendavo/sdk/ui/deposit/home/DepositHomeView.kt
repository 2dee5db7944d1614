/*
 * Renders the deposit home screen from a DepositHomeState and reports every tap back through the
 * single onAction callback as a DepositHomeAction. DepositHomeView picks the layout by
 * orientation. In landscape, the user card sits beside a filtered purchase list inside
 * CanvasScaler. In portrait, a banner card sits over a scrolling item grid inside
 * PortraitCanvasScaler, and a party-card bottom sheet slides in once the banner has scrolled away.
 * Both layouts build the same CardPartyUiState from the user info and party-card rewards and draw
 * content only after state.isInitialized is true. The private preview data feeds fixed states into
 * the same entry point.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.AmountPack
import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.api.deposit.response.Company
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.api.deposit.response.PaymentType
import com.fendavo.sdk.data.model.api.deposit.response.RewardItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItemData
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.home.CardPartyUiState
import com.fendavo.sdk.presentation.deposit.home.DepositHomeAction
import com.fendavo.sdk.presentation.deposit.home.DepositHomeState
import com.fendavo.sdk.presentation.deposit.home.UserInfoState
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.CanvasScaler
import com.fendavo.sdk.ui.until.PortraitCanvasScaler
import com.fendavo.sdk.ui.until.isPortrait

/**
 * Horizontal padding for the portrait grid column only; the landscape layout uses SdkDimen margins
 * instead.
 */
private val HomeContentMargin = 20.dp

/**
 * Sample items used only through previewState; each item's hCoin and hPoint are passed unchanged
 * to fakeAmountPack, so the displayed amounts and the wrapped pack carry the same numbers.
 */
private val previewPurchaseItems = arrayListOf(
    PurchaseItem(
        price = "1.20", hcCount = 300, hpower = 9, imageRes = R.drawable.img_card_prize_content_rewards,
        data = PurchaseItemData.AmountPackData(fakeAmountPack(300, 9))
    ),
    PurchaseItem(
        price = "3.50", hcCount = 300, hpower = 9, imageRes = R.drawable.img_card_prize_content_rewards,
        data = PurchaseItemData.AmountPackData(fakeAmountPack(300, 9))
    ),
    PurchaseItem(
        price = "5.50", hcCount = 500, hpower = 15, imageRes = R.drawable.img_card_prize_content_rewards,
        data = PurchaseItemData.AmountPackData(fakeAmountPack(500, 15))
    ),
    PurchaseItem(
        price = "11.00", hcCount = 1000, hpower = 30, imageRes = R.drawable.img_card_prize_content_rewards,
        data = PurchaseItemData.AmountPackData(fakeAmountPack(1000, 30))
    ),
    PurchaseItem(
        price = "21.80", hcCount = 2000, hpower = 60, imageRes = R.drawable.img_card_prize_content_rewards,
        data = PurchaseItemData.AmountPackData(fakeAmountPack(2000, 60))
    ),
    PurchaseItem(
        price = "32.00", hcCount = 3000, hpower = 90, imageRes = R.drawable.img_card_prize_content_rewards,
        data = PurchaseItemData.AmountPackData(fakeAmountPack(3000, 90))
    ),
    PurchaseItem(
        price = "52.50", hcCount = 5000, hpower = 150, imageRes = R.drawable.img_card_prize_content_rewards,
        data = PurchaseItemData.AmountPackData(fakeAmountPack(5000, 150))
    ),
    PurchaseItem(
        price = "83.50", hcCount = 8000, hpower = 240, imageRes = R.drawable.img_card_prize_content_rewards,
        data = PurchaseItemData.AmountPackData(fakeAmountPack(8000, 240))
    ),
)

/**
 * Builds a minimal AmountPack for previews: one pack-content entry holding hc coins and a single
 * reward whose count is hp, plus one payment type with one company and one channel flagged both
 * active and shown.
 */
private fun fakeAmountPack(hc: Int, hp: Int) = AmountPack(
    pack_id = 1,
    pack_content = listOf(
        PackContentItem(
            type = 1, id = 1, count = hc, rewards = listOf(
                RewardItem(
                    type = 1, id = 3, count = hp
                )
            )
        )
    ),
    payment_types = mapOf(
        "credit" to PaymentType(
            mapOf(
                "test" to Company(
                    listOf(
                        Channel(
                            id = 1, name = "deposit_payment_type_credit",
                            is_active = true, is_show = true
                        )
                    )
                )
            )
        )
    )
)

/**
 * A top-level val is initialized once, so the expiry below is fixed for the life of the process
 * rather than recomputed on each preview render.
 */
internal val previewUserInfo: UserInfoState = run {
    val info = PartyCardInfo.fromLevel(4)
    // The value stays in whole seconds: the millisecond clock is divided by 1000 before the
    // 2,592,000-second offset is added, and the Long division drops any fractional second.
    val expire = System.currentTimeMillis() / 1000L + 30 * 24 * 60 * 60 // +30 days
    UserInfoState(
        level = info,
        userAccount = "test@example.com",
        totalHPower = 50000L,
        maximumPurchaseHCoin = 212782,
        endTime = expire,
        isSubscribedMonthly = true,
    )
}

/**
 * isInitialized is true so both layouts render their content; every field not named here keeps its
 * default.
 */
internal val previewState = DepositHomeState(
    isInitialized = true,
    userInfoState = previewUserInfo,
    purchaseItems = previewPurchaseItems
)

@Composable
fun DepositHomeView(state: DepositHomeState, onAction: (DepositHomeAction) -> Unit) {
    // The branch is re-evaluated on every recomposition; switching between branches disposes the
    // other subtree, so state remembered inside it, such as the portrait scroll position, starts
    // over.
    if (isPortrait()) {
        PortraitCanvasScaler {
            PortraitDepositHomeView(state, onAction)
        }
    } else {
        CanvasScaler {
            LandingDepositHomeView(state, onAction)
        }
    }
}

/**
 * Landscape layout: a top-aligned Row with the user card on the left, a gap, and the purchase list
 * taking the remaining width.
 */
@Composable
fun LandingDepositHomeView(state: DepositHomeState, onAction: (DepositHomeAction) -> Unit) {
    val context = LocalContext.current
    val userInfoState = state.userInfoState
    val partyCardRewards = state.partyCardRewards

    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = SdkDimen.layoutMarginHorizontal,
                vertical = SdkDimen.layoutMarginVertical
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Until initialization only the empty padded Row is drawn, and no card state is built.
        if (state.isInitialized) {
            // The card state is rebuilt on each recomposition from the user info and the reward
            // amounts. The click lambdas are remembered per onAction instance, so they stay stable
            // while the caller passes the same callback and are recreated when it changes.
            val cardState = CardPartyUiState.fromUserInfoState(
                context = context,
                info = userInfoState,
                priceText = partyCardRewards.priceText,
                hcAmount = partyCardRewards.hc,
                hpAmount = partyCardRewards.hp,
                couponAmount = partyCardRewards.coupons
            )
            // User info card
            NewDepositUserCard(
                uiState = cardState,
                onPrimaryClick = remember(onAction) { { onAction(DepositHomeAction.ShowPartyCard) } },
                onMoreClick = remember(onAction) { { onAction(DepositHomeAction.ShowLevelInfo) } }
            )

            // Fixed gap between the card and the list; it counts as unweighted width, so it is
            // subtracted before the list's share is measured.
            Spacer(modifier = Modifier.width(SdkDimen.gapCard))

            // Purchase items (right)
            val filteredItems = state.purchaseItems.filter {
                // Only amount packs and party cards reach the landscape list; any other
                // PurchaseItemData variant is dropped here, while the portrait grid receives the
                // full list.
                it.data is PurchaseItemData.AmountPackData || it.data is PurchaseItemData.PartyCardData
            }
            // As the only weighted child, the list gets all width left after the card and spacer
            // whatever the 0.6 value is; fill = false lets it measure narrower than that. A null
            // level falls back to LEVEL_0. The trailing click lambda is not remembered, so a new
            // one is created on each recomposition.
            DepositPurchaseItemsView(
                modifier = Modifier.weight(0.6f, false),
                items = filteredItems,
                maximumPurchaseNtdAmount = state.userInfoState.maximumPurchaseHCoin,
                nowUpgradeLevel = state.userInfoState.nowLevelHp,
                nowLevel = state.userInfoState.level ?: PartyCardInfo.LEVEL_0,
                isSubscribedNow = state.userInfoState.isSubscribedNow,
            ) { onAction(DepositHomeAction.OnPurchaseItemClick(it)) }
        }
    }
}

/**
 * Portrait layout: a Box that stacks a scrolling column (background image, banner card, item grid)
 * under an overlaid bottom sheet.
 */
@Composable
fun PortraitDepositHomeView(state: DepositHomeState, onAction: (DepositHomeAction) -> Unit) {
    val context = LocalContext.current
    val userInfoState = state.userInfoState
    // Built before the isInitialized check, unlike landscape, because both the scrolling column
    // and the bottom sheet outside it read this card state.
    val cardState = CardPartyUiState.fromUserInfoState(
        context = context,
        info = userInfoState,
        priceText = state.partyCardRewards.priceText,
        hcAmount = state.partyCardRewards.hc,
        hpAmount = state.partyCardRewards.hp,
        couponAmount = state.partyCardRewards.coupons
    )

    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // Measured pixel height of the banner card, written by onSizeChanged; it stays 0 until the
    // card is first laid out.
    var bannerContentPx by remember { mutableStateOf(0) }
    // Show the bottom sheet once the header background has scrolled out of view
    val showBottomSheet by remember(density) {
        // derivedStateOf re-reads scrollState.value and bannerContentPx whenever they change but
        // only notifies readers when the Boolean result flips, so scrolling does not recompose the
        // screen on every pixel.
        derivedStateOf {
            // The threshold is the taller of 330dp and the banner. At density 3, 330dp is 990px: a
            // 1200px banner gives 1200, and an 800px banner gives 990.
            val bgMinHeightPx = maxOf(with(density) { 330.dp.toPx() }, bannerContentPx.toFloat())
            // The > 0 guard keeps the sheet hidden before the banner has been measured, even if
            // the column is already scrolled.
            bannerContentPx > 0 && scrollState.value >= bgMinHeightPx
        }
    }

    // The Box is the overlay parent; its BottomCenter alignment is what pins the bottom sheet over
    // the scrolling content.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = SdkColor.backgroundPageMain)
    ) {
        if (state.isInitialized) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box {
                    // The image height uses the same max(330dp, banner height) as the threshold,
                    // so the sheet appears exactly when the scroll offset reaches the image's full
                    // height and the image has left the top edge.
                    Image(
                        painter = painterResource(
                            id = portraitPartyCardBackgroundRes(cardState.type)
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(with(density) { maxOf(330.dp.toPx(), bannerContentPx.toFloat()).toDp() })
                            .clip(shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomStart = 12.dp,
                                bottomEnd = 12.dp
                            )),
                        contentScale = ContentScale.Crop
                    )

                    // Placed in the same Box as the image, so the card and grid draw on top of the
                    // background instead of below it.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each size change writes bannerContentPx, which drives both the image
                        // height and the sheet threshold; a taller card stretches the background
                        // to cover it.
                        PortraitNewDepositUserCard(
                            uiState = cardState,
                            modifier = Modifier.onSizeChanged { size -> bannerContentPx = size.height },
                            onPrimaryClick = remember(onAction) { { onAction(DepositHomeAction.ShowPartyCard) } },
                            onMoreClick = remember(onAction) { { onAction(DepositHomeAction.ShowLevelInfo) } }
                        )

                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = HomeContentMargin, vertical = 0.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Spacer(modifier = Modifier.height(30.dp))
                            // Receives the unfiltered purchaseItems, unlike the landscape list. A
                            // null level falls back to LEVEL_0, as in landscape.
                            PortraitDepositItemGrid(
                                items = state.purchaseItems,
                                maximumPurchaseNtdAmount = userInfoState.maximumPurchaseHCoin,
                                nowUpgradeLevel = userInfoState.nowLevelHp,
                                nowLevel = userInfoState.level ?: PartyCardInfo.LEVEL_0,
                                isSubscribedNow = userInfoState.isSubscribedNow,
                                onPurchaseClick = remember(onAction) { { onAction(DepositHomeAction.OnPurchaseItemClick(it)) } })
                            Spacer(modifier = Modifier.height(SdkDimen.spacingLg))
                            // Reserves the sheet's height plus its bottom margin so the last grid
                            // row can scroll clear of the overlaid sheet instead of staying hidden
                            // behind it.
                            Spacer(modifier = Modifier.height(PartyCardBottomSheetHeight + PartyCardBottomSheetBottomMargin))
                        }
                    }
                }
            }
        }

        // Checked again because the sheet is a sibling of the scrolling column rather than a child
        // of it.
        if (state.isInitialized) {
            // Both offset lambdas receive the sheet's own full height, so it slides in from fully
            // below its slot and leaves the same way.
            AnimatedVisibility(
                visible = showBottomSheet,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it })
            ) {
                // The horizontal and bottom margins match the spacer reserved at the end of the
                // grid. The test tag lets UI tests locate the sheet while it is visible.
                PortraitPartyCardBottomSheet(
                    uiState = cardState,
                    modifier = Modifier
                        .padding(
                            start = PartyCardBottomSheetHorizontalMargin,
                            top = 0.dp,
                            end = PartyCardBottomSheetHorizontalMargin,
                            bottom = PartyCardBottomSheetBottomMargin
                        )
                        .testTag("portraitPartyCardBottomSheet"),
                    onPrimaryClick = remember(onAction) { { onAction(DepositHomeAction.ShowPartyCard) } })
            }
        }
    }
}

/**
 * Device specs wider than tall exercise the landscape branch; this one uses previewState
 * unchanged.
 */
@Preview(name = "Landing - Subscribed (4s)", device = "spec:width=1366.dp,height=673dp,dpi=213")
@Composable
private fun PreviewLandingSubscribed() {
    HornySDKTheme { DepositHomeView(state = previewState, onAction = {}) }
}

/**
 * Overrides the level to LEVEL_0 and clears the subscription to show a user who never
 * subscribed, with nowLevelHp set for that state.
 */
@Preview(name = "Landing - Never (4p)", device = "spec:width=1366.dp,height=673dp,dpi=213")
@Composable
private fun PreviewLandingNever() {
    HornySDKTheme {
        DepositHomeView(
            state = previewState.copy(
                userInfoState = previewUserInfo.copy(
                    level = PartyCardInfo.LEVEL_0,
                    isSubscribedMonthly = false,
                    nowLevelHp = 50000,
                )
            ),
            onAction = {},
        )
    }
}

/**
 * Level 4 with no subscription and no running purchase, for the expired case.
 */
@Preview(name = "Landing - Expired (4E)", device = "spec:width=1366.dp,height=673dp,dpi=213")
@Composable
private fun PreviewLandingExpired() {
    HornySDKTheme {
        DepositHomeView(
            state = previewState.copy(
                userInfoState = previewUserInfo.copy(
                    level = PartyCardInfo.LEVEL_4,
                    isSubscribedMonthly = false,
                    endTime = 0L,
                )
            ),
            onAction = {},
        )
    }
}

/**
 * The portrait previews use a taller-than-wide device spec with the same three state variants as
 * the landscape previews.
 */
@Preview(name = "Portrait - Subscribed (4s)", device = "spec:width=935.dp,height=1500dp,dpi=371")
@Composable
private fun PreviewPortraitSubscribed() {
    HornySDKTheme { DepositHomeView(state = previewState, onAction = {}) }
}

/**
 * Never-subscribed portrait variant, with the same overrides as its landscape counterpart.
 */
@Preview(name = "Portrait - Never (4p)", device = "spec:width=935.dp,height=1500dp,dpi=371")
@Composable
private fun PreviewPortraitNever() {
    HornySDKTheme {
        DepositHomeView(
            state = previewState.copy(
                userInfoState = previewUserInfo.copy(
                    level = PartyCardInfo.LEVEL_0,
                    isSubscribedMonthly = false,
                    nowLevelHp = 50000,
                )
            ),
            onAction = {},
        )
    }
}

/**
 * Expired portrait variant: subscribed before, not now.
 */
@Preview(name = "Portrait - Expired (4E)", device = "spec:width=935.dp,height=1500dp,dpi=371")
@Composable
private fun PreviewPortraitExpired() {
    HornySDKTheme {
        DepositHomeView(
            state = previewState.copy(
                userInfoState = previewUserInfo.copy(
                    level = PartyCardInfo.LEVEL_4,
                    isSubscribedMonthly = false,
                    endTime = 0L,
                )
            ),
            onAction = {},
        )
    }
}
