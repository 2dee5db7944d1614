/*
 * Builds the checkout payment summary in two layouts that share one set of private row
 * composables. PaymentDetailCard stacks a fixed-height, scrollable detail section over a
 * price-and-button section. PortraitPaymentBillBar puts the same rows under a header that can be
 * tapped to expand or collapse them. In both, the coin, power and coupon figures flow through
 * HcoinBlock, HpowerRow and CouponDetailRow, while the price string goes through PaymentPriceRow.
 * The caller owns every value and the click callback; only the bar's expanded flag is held here.
 */
package com.fendavo.sdk.ui.deposit.checkout.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendavo.sdk.R
import com.fendavo.sdk.domain.usecase.until.TextThousandNumberUseCase
import com.fendavo.sdk.presentation.util.Constants
import com.fendavo.sdk.ui.deposit.component.couponCountText
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.withFullLineHeight
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.scrollbarWidth
import com.fendavo.sdk.ui.until.component.verticalScrollbar

/**
 * Fixed height of the detail area in PaymentDetailCard. Content taller than this scrolls inside it
 * instead of growing the card.
 */
private val DetailScrollViewportHeight = 137.dp

/**
 * 결제 가격 상세 카드.
 */
@Composable
fun PaymentDetailCard(
    paidHcoin: Long,
    freeHcoin: Long,
    hpower: Long,
    price: String,
    ctaEnabled: Boolean,
    onCtaClick: () -> Unit,
    modifier: Modifier = Modifier,
    /** 파티 카드로 구매한 코인 쿠폰 구성(비면 쿠폰 섹션 미표시) */
    coupons: List<PartyCardCouponDisplay> = emptyList(),
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The top section clips only its top corners and the bottom section clips only its bottom
        // corners, so the two pieces stacked here form one card with four rounded corners.
        DetailTopSection(
            paidHcoin = paidHcoin,
            freeHcoin = freeHcoin,
            hpower = hpower,
            coupons = coupons,
        )
        // This section sits outside the scroll viewport, so the price and the payment button stay
        // visible however long the coupon list gets.
        DetailBottomSection(
            price = price,
            ctaEnabled = ctaEnabled,
            onCtaClick = onCtaClick,
        )
    }
}

/**
 * 세로 화면 하단 결제 빌 바 — "결제 상세" 헤더를 누르면 거래 상세(코인/파워/쿠폰)가 펼쳐지거나 접히고,
 * 가격 행과 "결제하기" CTA는 항상 하단에 노출된다.
 * 바는 상단 둥근 모서리 + 드롭 그림자를 가진다.
 */
@Composable
fun PortraitPaymentBillBar(
    paidHcoin: Long,
    freeHcoin: Long,
    hpower: Long,
    price: String,
    ctaEnabled: Boolean,
    onCtaClick: () -> Unit,
    modifier: Modifier = Modifier,
    coupons: List<PartyCardCouponDisplay> = emptyList(),
) {
    // The bar starts collapsed on every new entry into composition. The flag is kept across
    // recompositions but not saved across configuration changes.
    var expanded by remember { mutableStateOf(false) }
    // One shape is used for both the outer shadow and the header clip, so the shadow outline
    // matches the rounded top edge.
    val billShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)

    // The shadow is applied on the outer Column and is not clipped. The header and the price
    // section below it are drawn inside that outline.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(elevation = 8.dp, shape = billShape),
    ) {
        // "결제 상세" 헤더 + 펼침 시 노출되는 거래 상세
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(billShape)
                .background(SdkColor.backgroundPageSubSurface)
                .clickable { expanded = !expanded }
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = stringResource(R.string.deposit_pay_detail),
                    modifier = Modifier.padding(start = 4.dp),
                    style = SdkTypography.title3.withFullLineHeight(),
                    color = SdkColor.fontPrimary,
                )
                Icon(
                    painter = painterResource(R.drawable.icon_chevron_down),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .rotate(if (expanded) 0f else 180f),
                    tint = SdkColor.fontPrimary,
                )
            }
            // AnimatedVisibility animates the detail rows in and out. The bar has no fixed height
            // or scroll here, so a long coupon list makes the bar taller.
            AnimatedVisibility(visible = expanded) {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(SdkColor.dividerDefault)
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        // The total is the sum of paid and free coins. With the preview values,
                        // 1000 + 100 shows 1100 on the main row.
                        HcoinBlock(
                            totalCount = paidHcoin + freeHcoin,
                            paidCount = paidHcoin,
                            freeCount = freeHcoin,
                        )
                        // The power row is left out when the amount is zero or negative.
                        if (hpower > 0L) HpowerRow(hpower)
                        // Adds one row per coupon in list order. An empty list adds nothing.
                        coupons.forEach { CouponDetailRow(it) }
                    }
                }
            }
        }

        // 가격 행 + "결제하기" CTA — 항상 하단 고정 노출
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(SdkColor.backgroundPageSection)
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = SdkDimen.layoutMarginVerticalPortrait,
                ),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The price section is outside the toggled area, so it is always visible. Its bottom
            // padding uses the portrait page margin instead of the card's 16 dp.
            PaymentPriceRow(price = price)
            // Same text and callback as the card's button, but with a fixed height of 36 dp and
            // its own padding and text style.
            NormalButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp),
                text = stringResource(R.string.deposit_pay_detail_btn),
                enabled = ctaEnabled,
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 6.dp),
                textStyle = SdkTypography.title2.withFullLineHeight(),
                onClick = onCtaClick,
            )
        }
    }
}

/**
 * Scrollable detail half of PaymentDetailCard. It has the same header, divider and amount rows as
 * the bar, but they sit in a viewport fixed at DetailScrollViewportHeight.
 */
@Composable
private fun DetailTopSection(
    paidHcoin: Long,
    freeHcoin: Long,
    hpower: Long,
    coupons: List<PartyCardCouponDisplay>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .background(SdkColor.backgroundPageSubSurface)
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 12.dp,
            ),
    ) {
        // 거래 상세 — 내용이 고정 높이(DetailScrollViewportHeight)보다 길면 내부에서 수직 스크롤 + 스크롤바 표시
        val scrollState = rememberScrollState()
        // Two dp converted to pixels for the current density. For example, at density 3 this is 6
        // px.
        val scrollbarThickness = LocalDensity.current.run { 2.dp.roundToPx() }
        // ScrollState.maxValue stays at Int.MAX_VALUE until the first measure, so the scrollbar is
        // not shown before that. After that, overflow of up to the threshold (6 px at density 3)
        // also counts as not scrollable. maxValue is observable state, so once measuring changes
        // it, this check runs again.
        val scrollable = scrollState.maxValue != Int.MAX_VALUE && scrollState.maxValue > scrollbarThickness
        // Modifier order matters here. The scrollbar comes before verticalScroll, so it is tied to
        // the fixed viewport and not to the moving content. The padding comes after
        // verticalScroll, so it narrows the content inside.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(DetailScrollViewportHeight)
                .then(if (scrollable) Modifier.verticalScrollbar(scrollState) else Modifier)
                .verticalScroll(scrollState)
                // 세로 스크롤일 때 스크롤바가 내용을 가리지 않도록 거터만큼 우측 패딩(미스크롤 시 레이아웃 유지)
                .then(if (scrollable) Modifier.padding(end = scrollbarWidth + 6.dp) else Modifier),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                text = stringResource(R.string.deposit_pay_detail),
                modifier = Modifier.padding(start = 4.dp),
                style = SdkTypography.title3.withFullLineHeight(),
                color = SdkColor.fontPrimary,
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(SdkColor.dividerDefault),
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // Same rows as the bar's expanded body. A change to one list usually needs to be
                // made in both places.
                HcoinBlock(
                    totalCount = paidHcoin + freeHcoin,
                    paidCount = paidHcoin,
                    freeCount = freeHcoin,
                )
                if (hpower > 0L) HpowerRow(hpower)
                coupons.forEach { CouponDetailRow(it) }
            }
        }
    }
}

/**
 * Bottom half of PaymentDetailCard. It rounds only its lower corners so it joins the top section
 * without a seam.
 */
@Composable
private fun DetailBottomSection(
    price: String,
    ctaEnabled: Boolean,
    onCtaClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
            .background(SdkColor.backgroundPageSection)
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        PaymentPriceRow(price = price)
        // The button keeps its default height and padding here, unlike the bar's 36 dp version.
        NormalButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.deposit_pay_detail_btn),
            enabled = ctaEnabled,
            onClick = onCtaClick,
        )
    }
}

/**
 * Shows the coin total on a main row, then indented paid and free breakdown rows. A breakdown row
 * appears only when its amount is positive. If both amounts are zero, only the main row is shown,
 * with a total of 0.
 */
@Composable
private fun HcoinBlock(
    totalCount: Long,
    paidCount: Long,
    freeCount: Long,
) {
    Column {
        AmountMainRow(
            iconRes = R.drawable.img_cela_hc_1,
            label = "HCoin",
            count = totalCount,
            unit = "HC",
            unitColor = SdkColor.tertiaryDefault,
        )
        if (paidCount > 0L || freeCount > 0L) {
            // The 28 dp indent equals the 24 dp icon plus 4 dp spacing in AmountMainRow, so the
            // sub-labels line up under the main label text.
            Column(modifier = Modifier.padding(start = 28.dp)) {
                if (paidCount > 0L) {
                    AmountSubRow(
                        label = stringResource(R.string.deposit_pay_detail_HC_03),
                        count = paidCount,
                    )
                }
                if (freeCount > 0L) {
                    AmountSubRow(
                        label = stringResource(R.string.deposit_pay_detail_HC_04),
                        count = freeCount,
                    )
                }
            }
        }
    }
}

/**
 * Power amount shown in the same main-row layout as coins, with its own icon, unit and accent
 * color.
 */
@Composable
private fun HpowerRow(count: Long) {
    AmountMainRow(
        iconRes = R.drawable.img_pts_hpower,
        label = stringResource(R.string.deposit_intro_btn_hp),
        count = count,
        unit = "HP",
        unitColor = SdkColor.accentDefault,
    )
}

/**
 * A 24 dp row with the icon and label on the left and the number and unit on the right.
 */
@Composable
private fun AmountMainRow(
    iconRes: Int,
    label: String,
    count: Long,
    unit: String,
    unitColor: Color,
) {
    // Formats the count with TextThousandNumberUseCase. The result is cached until count changes,
    // so a recomposition with the same count does not format it again.
    val countText = remember(count) { TextThousandNumberUseCase().execute(count.toString()) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
            Text(text = label, fontSize = 12.sp, fontWeight = FontWeight.Bold, color = SdkColor.fontPrimary)
        }
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // alignByBaseline puts the 14 sp number and the 10 sp unit on a shared text baseline
            // instead of aligning their bottoms.
            Text(
                text = countText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = SdkColor.fontPrimary,
                modifier = Modifier.alignByBaseline(),
            )
            Text(
                text = unit,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                color = unitColor,
                modifier = Modifier.alignByBaseline(),
            )
        }
    }
}

/**
 * Shows one coupon, using only the display name and the already formatted countText. Nothing is
 * computed or formatted here.
 */
@Composable
private fun CouponDetailRow(display: PartyCardCouponDisplay) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The 18 dp coupon icon is centered in a 24 dp box, so this row's label starts at the
            // same x position as the 24 dp icons in the main rows.
            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_coupon),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    colorFilter = ColorFilter.tint(SdkColor.fontPrimary),
                )
            }
            Text(
                text = display.name,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = SdkColor.fontPrimary,
            )
        }
        Text(
            text = display.countText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = SdkColor.fontPrimary,
        )
    }
}

/**
 * Secondary-color breakdown line used under the coin total. It formats its count the same way
 * AmountMainRow does.
 */
@Composable
private fun AmountSubRow(
    label: String,
    count: Long,
) {
    val countText = remember(count) { TextThousandNumberUseCase().execute(count.toString()) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(22.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(text = label, fontSize = 10.sp, fontWeight = FontWeight.Medium, color = SdkColor.fontSecondary)
        Text(text = countText, fontSize = 12.sp, fontWeight = FontWeight.Medium, color = SdkColor.fontSecondary)
    }
}

/**
 * The price arrives as a string and is passed straight to the formatter. It is not parsed as a
 * number here.
 */
@Composable
private fun PaymentPriceRow(price: String) {
    // Formats the price with TextThousandNumberUseCase and caches the result until the price
    // string changes.
    val priceDisplay = remember(price) { TextThousandNumberUseCase().execute(price) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        Text(
            text = stringResource(R.string.deposit_pay_detail_price),
            style = SdkTypography.title3.withFullLineHeight(),
            color = SdkColor.fontSecondary,
            modifier = Modifier.alignByBaseline(),
        )
        // The weighted spacer takes up all free width, which pushes the currency unit and the
        // amount to the right end while the label stays on the left.
        Spacer(Modifier.weight(1f))
        // The unit, the amount and the label all align by baseline, so text in three different
        // styles sits on one line.
        Text(
            text = Constants.DepositUnit.dollarUnit,
            style = SdkTypography.body2,
            color = SdkColor.fontSecondary,
            modifier = Modifier
                .alignByBaseline()
                .padding(end = 2.dp),
        )
        Text(
            text = priceDisplay,
            style = SdkTypography.display2.withFullLineHeight(),
            color = SdkColor.fontPrimary,
            modifier = Modifier.alignByBaseline(),
        )
    }
}

/**
 * Portrait bar preview at 360 dp wide. It starts collapsed, so only the header and the price
 * section appear unless it is tapped in interactive mode.
 */
@Preview(widthDp = 360, showBackground = true)
@Composable
private fun PreviewPortraitPaymentBillBar() {
    HornySDKTheme {
        PortraitPaymentBillBar(
            paidHcoin = 1000L,
            freeHcoin = 100L,
            hpower = 100L,
            price = "500",
            ctaEnabled = true,
            onCtaClick = {},
        )
    }
}

@Preview(widthDp = 327, showBackground = true)
@Composable
private fun PreviewPaymentDetailCard() {
    HornySDKTheme {
        PaymentDetailCard(
            paidHcoin = 1000L,
            freeHcoin = 100L,
            hpower = 100L,
            price = "500",
            ctaEnabled = true,
            onCtaClick = {},
        )
    }
}

/**
 * Same values as the previous preview but with the button disabled, to compare the two button
 * states.
 */
@Preview(widthDp = 327, showBackground = true)
@Composable
private fun PreviewPaymentDetailCardDisabled() {
    HornySDKTheme {
        PaymentDetailCard(
            paidHcoin = 1000L,
            freeHcoin = 100L,
            hpower = 100L,
            price = "500",
            ctaEnabled = false,
            onCtaClick = {},
        )
    }
}

/**
 * Free coins and power are zero, so this shows the 1200 total with only the paid breakdown row, no
 * power row, and a single coupon row.
 */
@Preview(widthDp = 327, showBackground = true)
@Composable
private fun PreviewPaymentDetailCardPartyCard() {
    HornySDKTheme {
        PaymentDetailCard(
            paidHcoin = 1200L,
            freeHcoin = 0L,
            hpower = 0L,
            price = "1200",
            ctaEnabled = true,
            onCtaClick = {},
            coupons = listOf(PartyCardCouponDisplay("000001", couponCountText(1, true))),
        )
    }
}
