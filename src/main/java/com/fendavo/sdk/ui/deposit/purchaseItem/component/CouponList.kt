/*
 * Renders the coupon picker on the deposit purchase screen with Compose. CouponList draws one of
 * two layouts: a selectable group, with a "no coupon" card followed by one card per Coupon, or,
 * when useAccountLevel is set, a read-only copy of those cards with a warning line and no click
 * handling. This code holds no selection state. The caller passes selectedCoupon in and gets each
 * choice back through onSelect, where null means no coupon, so the caller must pass that value
 * back before the highlight moves. Spacing and background come from private CouponListStyle
 * extensions, and card text is built from each coupon's coin_count.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.Coupon
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.color3
import com.fendavo.sdk.ui.theme.color4

// ── Style resolvers ──────────────────────────────────────────────────────

private val CouponListStyle.groupBackground: Color
    get() = when (this) {
        // Both styles resolve to the same surface color, so switching style leaves the group
        // background unchanged.
        CouponListStyle.Landscape -> SdkColor.backgroundPageSubSurface
        CouponListStyle.Portrait  -> SdkColor.backgroundPageSubSurface
    }

/** Card background inside the list */
private fun CouponListStyle.cardBgFor(@Suppress("UNUSED_PARAMETER") isSelected: Boolean): Color = when (this) {
        // The isSelected argument does not affect the result, so selected and unselected cards
        // share one background. Selection shows only through the border in RadioCardContainer and
        // the filled RadioDot.
        CouponListStyle.Landscape -> SdkColor.backgroundPageSection
        CouponListStyle.Portrait  -> SdkColor.backgroundPageSection
    }

/**
 * Used as the inner padding of the selectable card group. Landscape gives 16dp at the sides and
 * 20dp at top and bottom, while Portrait gives 16dp on all four sides.
 */
private val CouponListStyle.groupPadding: PaddingValues
    get() = when (this) {
        CouponListStyle.Landscape -> PaddingValues(horizontal = 16.dp, vertical = 20.dp)
        CouponListStyle.Portrait  -> PaddingValues(16.dp)
    }

/**
 * Used as the Column spacing between the section title and the card group, so Portrait sits the
 * group 4dp further below the title than Landscape.
 */
private val CouponListStyle.titleGap: Dp
    get() = when (this) {
        CouponListStyle.Landscape -> 4.dp
        CouponListStyle.Portrait  -> 8.dp
    }

/**
 * Passed to RadioDot in place of its 18dp default, so every selectable card draws a 16dp dot in
 * either style.
 */
private val CouponListStyle.radioDotSize: Dp
    get() = when (this) {
        CouponListStyle.Landscape -> 16.dp
        CouponListStyle.Portrait  -> 16.dp
    }

/**
 * Start padding of the section title box, which lines the title up 8dp inside the group's left
 * edge.
 */
private val CouponListStyle.titleIndent: Dp
    get() = when (this) {
        CouponListStyle.Landscape -> 8.dp
        CouponListStyle.Portrait  -> 8.dp
    }

// ── Public API ───────────────────────────────────────────────────────────

@Composable
fun CouponList(
    coupons: List<Coupon>,
    selectedCoupon: Coupon?,
    onSelect: (Coupon?) -> Unit,
    modifier: Modifier = Modifier,
    useAccountLevel: Boolean = false,
    isLevelUp: Boolean = false,
    style: CouponListStyle = CouponListStyle.Landscape,
) {
    // In the disabled path, selectedCoupon, onSelect and style are never read. No card is
    // clickable, and the layout uses the fixed Landscape-like sizes in DisabledCouponSection.
    // isLevelUp only chooses which warning string appears.
    if (useAccountLevel) {
        DisabledCouponSection(
            list = coupons,
            warningTextRes = if (isLevelUp) R.string.deposit_pay_coupon_note_03 else R.string.deposit_pay_coupon_note_02,
            modifier = modifier,
        )
        // The early return keeps the selectable layout from also being emitted below the disabled
        // one.
        return
    }

    // Only the caller's modifier is applied to this outer Column. The title and group build fresh
    // modifiers, so outer padding such as the preview's 32dp wraps the whole section.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(style.titleGap),
        horizontalAlignment = Alignment.Start,
    ) {
        // Section title — same for PORT and LAND
        Box(
            modifier = Modifier
                .padding(start = style.titleIndent)
                .height(22.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The title box has a fixed 22dp height and centers the text vertically, so the title
            // row has a set height.
            Text(
                text = stringResource(R.string.deposit_pay_coupon),
                color = SdkColor.fontSecondary,
                style = SdkTypography.title3,
            )
        }

        // Card group — padding differs by style
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(style.groupBackground)
                .padding(style.groupPadding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // "不使用優惠券" option — both layouts
            RadioCardNoUseCoupon(
                isSelected = selectedCoupon == null,
                onClick = { onSelect(null) },
                style = style,
            )
            // Coupon options
            coupons.forEach { item ->
                RadioCardUseCoupon(
                    coupon = item,
                    isSelected = item == selectedCoupon,
                    onClick = { onSelect(item) },
                    style = style,
                )
            }
        }
    }
}

// ── RadioCardNoUseCoupon ─────────────────────────────────────────────────
// Padding 20dp all sides, gap 12dp, shared by PORT & LAND

@Composable
private fun RadioCardNoUseCoupon(
    isSelected: Boolean,
    onClick: () -> Unit,
    style: CouponListStyle,
) {
    // Uses 20dp padding on every side, which makes this card taller than a coupon card only when
    // the coupon card's text is short.
    RadioCardContainer(
        isSelected = isSelected,
        onClick = onClick,
        contentPadding = PaddingValues(20.dp),
        style = style,
    ) {
        // Row(gap=4dp): icon_x_circle + label
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_x_circle),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified, // keep the drawable's own colors
            )
            Text(
                text = stringResource(R.string.deposit_pay_coupon_unuse),
                color = SdkColor.fontPrimary,
                style = SdkTypography.title3,
            )
        }
        // Gets the same card background that RadioCardContainer painted, so the inner 6dp dot of a
        // selected RadioDot matches the card and looks like a hole.
        RadioDot(isSelected = isSelected, cardBg = style.cardBgFor(isSelected), dotSize = style.radioDotSize)
    }
}

// ── RadioCardUseCoupon ───────────────────────────────────────────────────

@Composable
private fun RadioCardUseCoupon(
    coupon: Coupon,
    isSelected: Boolean,
    onClick: () -> Unit,
    style: CouponListStyle,
) {
    // Card padding per style
    val contentPadding = when (style) {
        // Both styles resolve to the same asymmetric padding. The extra 4dp at the bottom allows
        // for the expiry label under the description.
        CouponListStyle.Landscape -> PaddingValues(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp)
        CouponListStyle.Portrait  -> PaddingValues(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp)
    }

    // Selection compares Coupon values with ==, which calls Coupon's equals. If selectedCoupon
    // equals none of the listed coupons, no card looks selected. If two list entries are equal,
    // both look selected.
    RadioCardContainer(
        isSelected = isSelected,
        onClick = onClick,
        contentPadding = contentPadding,
        style = style,
    ) {
        // Column: title Row + description block
        // weight(1f) leaves room for the RadioDot
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Row(gap=4dp): icon_coupon(24x24) + coupon name (title3)
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 24dp icon with a 1dp inset
                Icon(
                    painter = painterResource(id = R.drawable.icon_coupon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).padding(1.dp),
                    tint = SdkColor.fontPrimary,
                )
                // The name comes only from coin_count, through couponNameText. The CouponDetail
                // description field is not shown anywhere on this card.
                Text(
                    text = couponNameText(coupon.coupon),
                    color = SdkColor.fontPrimary,
                    style = SdkTypography.title3,
                )
            }
            // Inner indent of the description block
            val innerStart = when (style) {
                // Both styles give the same 4dp indent, which puts the description and expiry
                // slightly inside the title row's icon edge.
                CouponListStyle.Landscape -> 4.dp
                CouponListStyle.Portrait  -> 4.dp
            }
            // Column(gap=6dp): description + expiry box
            Column(
                modifier = Modifier.padding(start = innerStart),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Uses the same coin_count format argument as the title, so the two lines differ
                // only in their string resource.
                Text(
                    text = couponDescriptionText(coupon.coupon),
                    color = SdkColor.fontSecondary,
                    style = SdkTypography.body1,
                )
                // Expiry box shown unless expiry_time is the -87 sentinel
                if (coupon.expiry_time != -87L) {
                    // When expiry_time is exactly -87L, getExpireTimeText is not called and the 6dp
                    // gap after the description is not added either.
                    ExpiryLabel(expiryText = coupon.getExpireTimeText())
                }
            }
        }
        // Sits after the weighted Column, so it always takes its fixed size at the end of the row,
        // however long the text is.
        RadioDot(isSelected = isSelected, cardBg = style.cardBgFor(isSelected), dotSize = style.radioDotSize)
    }
}

// ── DisabledCouponSection ────────────────────────────────────────────────
// Disabled state uses primaryDisabled

@Composable
private fun DisabledCouponSection(
    list: List<Coupon>,
    warningTextRes: Int,
    modifier: Modifier = Modifier,
) {
    // The 4dp spacing falls between the header block and the card group. The title and warning
    // inside the header have no gap between them.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Section header: Column > Box(title) > DisabledWarningRow
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Uses the same 8dp indent and 22dp height as the selectable title, so the title does
            // not move between the two modes.
            Box(
                modifier = Modifier.padding(start = 8.dp).height(22.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    text = stringResource(R.string.deposit_pay_coupon),
                    color = SdkColor.fontSecondary,
                    style = SdkTypography.title3,
                )
            }
            // Warning text
            DisabledWarningRow(warningTextRes = warningTextRes)
        }
        // Card group: padding horizontal=16dp vertical=20dp, gap=8dp
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(SdkColor.backgroundPageSubSurface)
                .padding(horizontal = 16.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The "no coupon" card comes first, as in the selectable list, so both modes keep the
            // same card order.
            DisabledNoUseCard()
            list.forEach { coupon ->
                DisabledCouponCard(coupon = coupon)
            }
        }
    }
}

// Warning text row: icon 16dp + warning text, gap=4dp
@Composable
private fun DisabledWarningRow(warningTextRes: Int) {
    // Indented 8dp like the title, so the warning icon lines up under the title text.
    Row(
        modifier = Modifier.padding(start = 8.dp).height(22.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Tinted with the warning yellow. The disabled no-coupon icon, by contrast, keeps its
        // drawable colors.
        Icon(
            painter = painterResource(id = R.drawable.ic_cela_warning_solid),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = SdkColor.stateWarningYellow,
        )
        Text(
            text = stringResource(warningTextRes),
            color = SdkColor.stateWarningYellow,
            style = SdkTypography.body1,
        )
    }
}

// "不使用優惠券" row in disabled state: Row gap=4dp
@Composable
private fun DisabledNoUseCard() {
    // No weight is used, so the label row keeps its natural width, and the card draws no dot.
    DisabledCardContainer(
        contentPadding = PaddingValues(20.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Tint Unspecified means this icon looks the same in both modes. Only the label text
            // changes to primaryDisabled.
            Icon(
                painter = painterResource(id = R.drawable.icon_x_circle),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified,
            )
            Text(
                text = stringResource(R.string.deposit_pay_coupon_unuse),
                color = SdkColor.primaryDisabled,
                style = SdkTypography.title3,
            )
        }
    }
}

// Coupon card in disabled state
@Composable
private fun DisabledCouponCard(coupon: Coupon) {
    // Uses the same padding as the selectable coupon card, so switching modes keeps card heights
    // the same.
    DisabledCardContainer(
        contentPadding = PaddingValues(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp),
    ) {
        // Column: title Row + description block
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Row(gap=4dp): icon_coupon(24x24) + coupon name
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                // Tinted primaryDisabled, unlike the selectable card's fontPrimary.
                Icon(
                    painter = painterResource(id = R.drawable.icon_coupon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).padding(1.dp),
                    tint = SdkColor.primaryDisabled,
                )
                Text(
                    text = couponNameText(coupon.coupon),
                    color = SdkColor.primaryDisabled,
                    style = SdkTypography.title3,
                )
            }
            // Column(gap=6dp): description + expiry
            Column(modifier = Modifier.padding(start = 4.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
                Text(
                    text = couponDescriptionText(coupon.coupon),
                    color = SdkColor.primaryDisabled,
                    style = SdkTypography.body1,
                )
                // Expiry date
                if (coupon.expiry_time != -87L) {
                    // The same -87L check as the selectable card, so both modes show or hide
                    // expiry for the same coupons.
                    DisabledExpiryLabel(expiryText = coupon.getExpireTimeText())
                }
            }
        }
        // Empty 16x16 placeholder: no checkmark, no dot
        DisabledRadioDot()
    }
}

// Shared disabled card container: neutral80 bg, no interaction
@Composable
private fun DisabledCardContainer(
    contentPadding: PaddingValues,
    content: @Composable RowScope.() -> Unit,
) {
    // The container has no clickable and no border, so a tap on a disabled card does nothing.
    val shape = RoundedCornerShape(12.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(SdkColor.neutral80, shape)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) { content() }
}

// Empty placeholder: 16x16, border primaryDisabled, no fill
@Composable
internal fun DisabledRadioDot() {
    // An 8dp corner radius on a 16dp box makes a full circle. This keeps the outline the same
    // shape and size as the 16dp RadioDot used in the selectable list.
    val shape = RoundedCornerShape(8.dp)
    Box(
        modifier = Modifier
            .size(16.dp)
            .clip(shape)
            .border(1.dp, SdkColor.primaryDisabled, shape),
    )
}

// Expiry label in disabled state: no fill, border primaryDisabled, text primaryDisabled
@Composable
private fun DisabledExpiryLabel(expiryText: String) {
    // Drawn with a border and no fill, unlike ExpiryLabel's solid box. The padding is the same, so
    // both labels are the same size.
    val shape = RoundedCornerShape(4.dp)
    Box(
        modifier = Modifier
            .clip(shape)
            .border(1.dp, SdkColor.primaryDisabled, shape)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(text = expiryText, color = SdkColor.primaryDisabled, style = SdkTypography.body2)
    }
}

// ── Shared layout primitives ─────────────────────────────────────────────

// Shared: outer container for Row-content cards
// content runs in RowScope so children can use weight(1f)
@Composable
private fun RadioCardContainer(
    isSelected: Boolean,
    onClick: () -> Unit,
    contentPadding: PaddingValues,
    style: CouponListStyle,
    content: @Composable RowScope.() -> Unit,
) {
    // The same shape goes to clip, background and border, so all three share the 12dp rounded
    // outline.
    val shape = RoundedCornerShape(12.dp)
    // Computed once here. The callers compute the same value again for RadioDot, and the inner
    // dot's color depends on the two staying equal.
    val cardBg = style.cardBgFor(isSelected)
    // The order of these modifiers matters. Clip comes before background, so the fill gets rounded
    // corners. Clickable comes before padding, so the whole card, padding included, takes taps and
    // shows the ripple. The border draws only when the card is selected.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(cardBg, shape)
            .then(if (isSelected) Modifier.border(1.dp, SdkColor.primaryDefault, shape) else Modifier)
            .clickable(onClick = onClick)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) { content() }
}

// Shared: radio dot, 18dp by default
// Selected: color4 background + cardBg inner dot
// Unselected: transparent + 1dp color3 border
@Composable
private fun RadioDot(isSelected: Boolean, cardBg: Color, dotSize: Dp = 18.dp) {
    // Half the size as the corner radius turns the square into a circle. For example, a 16dp dot
    // gets 8dp corners.
    val shape = RoundedCornerShape(dotSize / 2)
    // A selected dot fills with color4 and places a 6dp circle of the card color at its center.
    // With a 16dp dot that leaves a (16 − 6) / 2 = 5dp colored ring.
    if (isSelected) {
        Box(
            modifier = Modifier.size(dotSize).clip(shape).background(color4),
            contentAlignment = Alignment.Center,
        ) { Box(modifier = Modifier.size(6.dp).clip(CircleShape).background(cardBg)) }
    } else {
        // An unselected dot has only a 1dp color3 outline and no fill, so the card background
        // shows through.
        Box(modifier = Modifier.size(dotSize).clip(shape).border(1.dp, color3, shape))
    }
}

// Shared: expiry date label box
@Composable
private fun ExpiryLabel(expiryText: String) {
    // Used only on selectable cards. Clip comes before background, so the fill keeps the 4dp
    // rounded corners.
    val shape = RoundedCornerShape(4.dp)
    Box(
        modifier = Modifier
            .clip(shape)
            .background(Color(0xFF3A3644))
            .padding(horizontal = 6.dp, vertical = 2.dp),      // HorizontalPadding 6dp, VerticalSpacing 2dp
        contentAlignment = Alignment.TopStart,
    ) {
        // The text comes from coupon.getExpireTimeText(), and this box shows it without changing it.
        Text(
            text = expiryText,
            color = SdkColor.fontSecondary,
            style = SdkTypography.body2,
        )
    }
}

// ── Text builders ────────────────────────────────────────────────────────

@Composable
private fun couponNameText(detail: CouponDetail): String =
    stringResource(R.string.deposit_pay_coupon_name, detail.coin_count.toString())

/**
 * Shares its format argument with couponNameText. coin_count is turned into a String first, so a
 * coin_count of 20 goes into the resource as "20".
 */
@Composable
private fun couponDescriptionText(detail: CouponDetail): String =
    stringResource(R.string.deposit_pay_coupon_text, detail.coin_count.toString())

// ── Previews ──────────────────────────────────────────────────────────────

private val previewCoupons = listOf(
    Coupon(id = 1, count = 1, coupon = CouponDetail(id = 1, type = 2, coin_type = 2, coin_count = 10), expiry_time = 1_800_000_000L),
    Coupon(id = 2, count = 1, coupon = CouponDetail(id = 2, type = 2, coin_type = 2, coin_count = 20), expiry_time = 1_800_000_000L),
)

/**
 * Both preview coupons have an expiry_time other than -87L, so their expiry labels render. With
 * selectedCoupon null, only the "no coupon" card shows as selected.
 */
@Preview(name = "CouponList — LAND", showBackground = true, backgroundColor = 0xFF000000, device = "spec:width=921dp,height=379dp,dpi=320,orientation=landscape", showSystemUi = false)
@Composable
private fun PreviewCouponList() { HornySDKTheme { Box(modifier = Modifier.background(SdkColor.backgroundPageSurface)) { CouponList(coupons = previewCoupons, selectedCoupon = null, onSelect = {}, modifier = Modifier.padding(32.dp), style = CouponListStyle.Landscape) } } }

/**
 * The padding sits on the surrounding Box here, not on CouponList's modifier. The Portrait style
 * then gives the 8dp title gap and 16dp group padding on all sides.
 */
@Preview(name = "CouponList — PORT", showBackground = true, backgroundColor = 0xFF000000, device = "spec:width=360dp,height=640dp,dpi=320,orientation=portrait", showSystemUi = false)
@Composable
private fun PreviewCouponListPortrait() { HornySDKTheme { Box(modifier = Modifier.background(SdkColor.backgroundPageSurface).padding(16.dp)) { CouponList(coupons = previewCoupons, selectedCoupon = null, onSelect = {}, style = CouponListStyle.Portrait) } } }

/**
 * Passes the first list entry as selectedCoupon, so the 10-coin card gets the primary border and
 * the filled dot, and the "no coupon" card shows as unselected.
 */
@Preview(name = "CouponList — LAND selected", showBackground = true, backgroundColor = 0xFF000000, device = "spec:width=921dp,height=379dp,dpi=320,orientation=landscape", showSystemUi = false)
@Composable
private fun PreviewCouponListWithSelected() { HornySDKTheme { Box(modifier = Modifier.background(SdkColor.backgroundPageSurface)) { CouponList(coupons = previewCoupons, selectedCoupon = previewCoupons.first(), onSelect = {}, modifier = Modifier.padding(32.dp), style = CouponListStyle.Landscape) } } }
