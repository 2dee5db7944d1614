/*
 * Draws a plan summary card for the checkout flow in two layouts, a wide landing variant and a
 * narrower portrait variant. Both public entry points share the same private pieces: the square
 * item image box on the left, the end-time tag, and a values block that lists the HC and HP
 * amounts plus one line per coupon. Callers pass text that is already formatted, so these
 * composables hold no state and do no formatting or validation. Every drawable has a default, and
 * overriding a resource id only swaps the picture, never the layout.
 */
package com.fendavo.sdk.ui.deposit.checkout.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.withFullLineHeight

/**
 * Wide layout where the plan name and end-time tag share one row above the values. The text column
 * is not weighted, so the card sizes it to its content and long names are not given a width limit.
 */
@Composable
fun LandingPartyCardItemCard(
    planName: String,
    endTimeLabel: String,
    monthlyPrefix: String,
    hcAmountText: String,
    hpAmountText: String,
    coupons: List<PartyCardCouponDisplay>,
    modifier: Modifier = Modifier,
    itemImageRes: Int = R.drawable.img_cela_partycard,
    decoImageRes: Int = R.drawable.bg_card_item_basic_deco,
    hcIconRes: Int = R.drawable.img_cela_hc_1,
    hpIconRes: Int = R.drawable.img_pts_hpower,
    couponIconRes: Int = R.drawable.icon_coupon
) {
    // The end padding is 20dp against 12dp elsewhere, which is the only padding difference from
    // the portrait card besides the inner layout.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(SdkColor.backgroundPageSubSurface)
            .padding(start = 12.dp, top = 12.dp, end = 20.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed 64dp tile, so the image never shrinks when the text column grows.
        PartyCardItemImageBox(
            itemImageRes = itemImageRes,
            decoImageRes = decoImageRes
        )
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            PlanTitleRow(
                planName = planName,
                endTimeLabel = endTimeLabel
            )
            MonthlyValuesRow(
                monthlyPrefix = monthlyPrefix,
                hcAmountText = hcAmountText,
                hpAmountText = hpAmountText,
                coupons = coupons,
                hcIconRes = hcIconRes,
                hpIconRes = hpIconRes,
                couponIconRes = couponIconRes
            )
        }
    }
}

/**
 * Narrow layout that stacks the plan name above the end-time tag instead of placing them side by
 * side, so long names wrap rather than pushing the tag off the card.
 */
@Composable
fun PortraitPartyCardItemCard(
    planName: String,
    endTimeLabel: String,
    monthlyPrefix: String,
    hcAmountText: String,
    hpAmountText: String,
    coupons: List<PartyCardCouponDisplay>,
    modifier: Modifier = Modifier,
    itemImageRes: Int = R.drawable.img_cela_partycard,
    decoImageRes: Int = R.drawable.bg_card_item_basic_deco,
    hcIconRes: Int = R.drawable.img_cela_hc_1,
    hpIconRes: Int = R.drawable.img_pts_hpower,
    couponIconRes: Int = R.drawable.icon_coupon
) {
    // Uniform 12dp padding; the landing card uses 20dp on the end side instead.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(SdkColor.backgroundPageSubSurface)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PartyCardItemImageBox(
            itemImageRes = itemImageRes,
            decoImageRes = decoImageRes
        )
        // weight(1f) gives this column all width left after the 64dp image and the 16dp gap, which
        // lets the name's fillMaxWidth wrap inside the card.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Title and tag are grouped with 4dp spacing, while the outer 8dp spacing separates
            // that group from the values row.
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The 4dp start padding offsets the name from the tag's edge, and
                // withFullLineHeight is applied here but not on the landing title.
                Text(
                    text = planName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 4.dp),
                    color = SdkColor.fontPrimary,
                    style = SdkTypography.title2.withFullLineHeight()
                )
                EndTimeLabelTag(text = endTimeLabel)
            }
            MonthlyValuesRow(
                monthlyPrefix = monthlyPrefix,
                hcAmountText = hcAmountText,
                hpAmountText = hpAmountText,
                coupons = coupons,
                hcIconRes = hcIconRes,
                hpIconRes = hpIconRes,
                couponIconRes = couponIconRes
            )
        }
    }
}

/**
 * Draws the item picture in layers: a gradient backdrop clipped to a 12dp rounded square, the
 * decoration image stretched over the full 64dp, then the item image centred at 48dp, leaving an
 * 8dp margin on each side.
 */
@Composable
private fun PartyCardItemImageBox(
    itemImageRes: Int,
    decoImageRes: Int
) {
    // A vertical gradient: primaryDefault at the top blends into backgroundPageSection by 55% of
    // the height, and the rest stays that colour. The infinite end y makes Compose stretch the
    // gradient to the box's real height, so it works at any size.
    val borderGradient = Brush.linearGradient(
        0f to SdkColor.primaryDefault,
        0.55f to SdkColor.backgroundPageSection,
        start = Offset(0f, 0f),
        end = Offset(0f, Float.POSITIVE_INFINITY)
    )
    Box(
        modifier = Modifier
            .size(64.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(borderGradient),
        contentAlignment = Alignment.Center
    ) {
        // Box children paint in order, so the decoration goes first and stays behind the item
        // image.
        Image(
            painter = painterResource(decoImageRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        Image(
            painter = painterResource(itemImageRes),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
    }
}

/**
 * Used only by the landing card; the name and tag sit on one line, centred vertically.
 */
@Composable
private fun PlanTitleRow(
    planName: String,
    endTimeLabel: String
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = planName,
            color = SdkColor.fontPrimary,
            style = SdkTypography.title2
        )
        EndTimeLabelTag(text = endTimeLabel)
    }
}

/**
 * Small rounded chip with 6dp by 2dp inner padding, shared by both layouts so the end time looks
 * the same in each.
 */
@Composable
private fun EndTimeLabelTag(text: String) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(SdkColor.neutral80)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            color = SdkColor.fontSecondary,
            style = SdkTypography.body2.withFullLineHeight()
        )
    }
}

/**
 * Puts the monthly prefix to the left of a column holding the HC and HP amounts and, below them,
 * one line per coupon.
 */
@Composable
private fun MonthlyValuesRow(
    monthlyPrefix: String,
    hcAmountText: String,
    hpAmountText: String,
    coupons: List<PartyCardCouponDisplay>,
    hcIconRes: Int,
    hpIconRes: Int,
    couponIconRes: Int
) {
    // Top alignment keeps the prefix level with the first (HC/HP) line however many coupon lines
    // follow.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = monthlyPrefix,
            color = SdkColor.fontSecondary,
            style = SdkTypography.title3
        )
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // HC and HP share one row; only the unit colour and icon tell them apart, and
                // their icons are not tinted.
                MiniValueDisplay(
                    valueText = hcAmountText,
                    unit = AnnotatedString("HC"),
                    unitColor = SdkColor.tertiaryDefault,
                    leadingIconRes = hcIconRes
                )
                MiniValueDisplay(
                    valueText = hpAmountText,
                    unit = AnnotatedString("HP"),
                    unitColor = SdkColor.accentDefault,
                    leadingIconRes = hpIconRes
                )
            }
            // An empty coupon list adds no lines, leaving just the HC/HP row. Each coupon uses its
            // name as the value and its countText as the unit, and its icon is tinted fontPrimary.
            coupons.forEach { display ->
                MiniValueDisplay(
                    valueText = display.name,
                    unit = display.countText,
                    unitColor = SdkColor.fontSecondary,
                    leadingIconRes = couponIconRes,
                    leadingIconTint = SdkColor.fontPrimary
                )
            }
        }
    }
}

/**
 * A compact value-with-unit item, marked internal so other screens in the module can reuse it.
 */
@Composable
internal fun MiniValueDisplay(
    valueText: String,
    unit: AnnotatedString,
    unitColor: Color,
    modifier: Modifier = Modifier,
    leadingIconRes: Int? = null,
    leadingIconTint: Color? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null icon id no image is drawn, so the 4dp spacing applies only between the two
        // texts.
        if (leadingIconRes != null) {
            // A null tint gives a null colorFilter, so the image keeps its own colours; the coupon
            // line is the only caller here that passes a tint.
            Image(
                painter = painterResource(leadingIconRes),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                colorFilter = leadingIconTint?.let { ColorFilter.tint(it) }
            )
        }
        // alignByBaseline on both texts lines up the larger title3 value and the smaller body2
        // unit on a shared text baseline. The icon has no baseline and is placed by the row's
        // vertical alignment instead.
        Text(
            text = valueText,
            modifier = Modifier.alignByBaseline(),
            color = SdkColor.fontSecondary,
            style = SdkTypography.title3.withFullLineHeight()
        )
        // The unit is an AnnotatedString, so callers can style parts of it, as coupon counts do.
        Text(
            text = unit,
            modifier = Modifier.alignByBaseline(),
            color = unitColor,
            style = SdkTypography.body2
        )
    }
}

/**
 * The 520dp width previews the wide landing layout with one coupon line.
 */
@Preview(name = "LandingPartyCardItemCard", showBackground = true, backgroundColor = 0xFF1E0E12, widthDp = 520)
@Composable
private fun PreviewLandingPartyCardItemCard() {
    HornySDKTheme {
        LandingPartyCardItemCard(
            planName = "Portrait Pass",
            endTimeLabel = "10-15 07:13",
            monthlyPrefix = "Monthly",
            hcAmountText = "2",
            hpAmountText = "50",
            coupons = listOf(
                PartyCardCouponDisplay(
                    name = "Gacha Coupon",
                    countText = AnnotatedString("x1")
                )
            )
        )
    }
}

/**
 * The 360dp width previews the stacked portrait layout with the same sample data, so the two can
 * be compared.
 */
@Preview(name = "PortraitPartyCardItemCard", showBackground = true, backgroundColor = 0xFF1E0E12, widthDp = 360)
@Composable
private fun PreviewPortraitPartyCardItemCard() {
    HornySDKTheme {
        PortraitPartyCardItemCard(
            planName = "Portrait Pass",
            endTimeLabel = "10-15 07:13",
            monthlyPrefix = "Monthly",
            hcAmountText = "2",
            hpAmountText = "50",
            coupons = listOf(
                PartyCardCouponDisplay(
                    name = "Gacha Coupon",
                    countText = AnnotatedString("x1")
                )
            )
        )
    }
}
