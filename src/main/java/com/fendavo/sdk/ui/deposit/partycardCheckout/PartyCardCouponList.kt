/*
 * Renders a read-only, greyed-out coupon section for checkout: a header with a title and a yellow
 * warning note, then a rounded sub-surface panel holding a fixed "no coupon" card followed by one
 * card per Coupon in list order. PartyCardCouponList reads the orientation once and passes it down
 * as spacing, indent and padding choices. Every card is wrapped by DisabledCardContainer, which
 * supplies the neutral80 rounded Row, so callers only pass padding and RowScope content. Coupon
 * cards build their title and description from coin_count, show an expiry label only when
 * expiry_time is not the sentinel, and end with an empty outlined radio dot. Nothing here handles
 * clicks or holds state.
 */
package com.fendavo.sdk.ui.deposit.partycardCheckout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.fendavo.sdk.ui.until.isPortrait

/**
 * 兌換券列表（禁用視覺狀態）。
 *
 * - 容器：header（標題 + warning icon 16dp + 提示文字）+ Column(spacing: 8)
 *   { 不使用兌換券卡 + 各 coupon card }。背景 `backgroundPageSubSurface`。
 * - 這是**純展示用**內容，此處不負責任何使用者互動。
 */
@Composable
fun PartyCardCouponList(
    coupons: List<Coupon>,
    modifier: Modifier = Modifier,
) {
    // Orientation is read once per composition and drives three choices below: outer spacing (8dp
    // portrait, 4dp landscape), warning indent (4dp or 8dp) and panel padding (16dp all round, or
    // 16dp horizontal with 20dp vertical).
    val portrait = isPortrait()
    Column(
        verticalArrangement = Arrangement.spacedBy(if (portrait) 8.dp else 4.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth(),
    ) {
        // Title and warning stack with no gap, and both rows are fixed at 22dp, so the header is
        // always 44dp tall however long the texts are.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .height(22.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    text = stringResource(R.string.deposit_pay_coupon),
                    style = SdkTypography.title3,
                    color = SdkColor.fontSecondary,
                )
            }
            WarningRow(startIndent = if (portrait) 4.dp else 8.dp)
        }

        // Clip comes before background so the fill follows the 12dp corners; padding comes last so
        // it insets the cards inside the filled area rather than outside it.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(SdkColor.backgroundPageSubSurface)
                .padding(
                    if (portrait) PaddingValues(16.dp)
                    else PaddingValues(horizontal = 16.dp, vertical = 20.dp),
                ),
        ) {
            // The "no coupon" card always renders first, so the panel is never empty, even when
            // coupons is an empty list.
            DisabledNoUseCard()
            // One card per element in list order; nothing is keyed or deduplicated, so a repeated
            // coupon is drawn twice.
            coupons.forEach { DisabledCouponCard(coupon = it) }
        }
    }
}

/**
 * The icon and the note share stateWarningYellow. The icon has no content description, so the note
 * text alone carries the meaning for accessibility.
 */
@Composable
private fun WarningRow(startIndent: Dp) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        modifier = Modifier
            .padding(start = startIndent)
            .height(22.dp),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_cela_warning_solid),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = SdkColor.stateWarningYellow,
        )
        Text(
            text = stringResource(R.string.deposit_pay_coupon_note_01),
            style = SdkTypography.body1,
            color = SdkColor.stateWarningYellow,
        )
    }
}

/**
 * 「不使用兌換券」卡 — 整張灰底 disabled 背景，padding 20。
 */
@Composable
private fun DisabledNoUseCard() {
    // Uniform 20dp padding, unlike coupon cards, which use 12dp top and 16dp bottom.
    DisabledCardContainer(contentPadding = PaddingValues(20.dp)) {
        Text(
            text = stringResource(R.string.deposit_pay_coupon_cel),
            style = SdkTypography.title3,
            color = SdkColor.primaryDisabled,
        )
    }
}

/**
 * 兌換券卡 — 灰底 disabled，所有文字 / icon 都用 primaryDisabled。
 */
@Composable
private fun DisabledCouponCard(coupon: Coupon) {
    DisabledCardContainer(contentPadding = PaddingValues(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp)) {
        // weight(1f) gives this column all the width left after the 16dp radio dot and the
        // container's 12dp spacing, which pushes the dot to the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Padding is applied after size, so the icon draws in 22dp inside a 24dp slot.
                Icon(
                    painter = painterResource(R.drawable.icon_coupon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(1.dp),
                    tint = SdkColor.primaryDisabled,
                )
                // Name and description both format the same coin_count as decimal text; for
                // example, coin_count 500 passes "500" as the argument to each string resource.
                Text(
                    text = couponNameText(coupon.coupon),
                    style = SdkTypography.title3,
                    color = SdkColor.primaryDisabled,
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(start = 4.dp),
            ) {
                Text(
                    text = couponDescriptionText(coupon.coupon),
                    style = SdkTypography.body1,
                    color = SdkColor.primaryDisabled,
                )
                // -87 表示沒有到期時間，不顯示到期標籤
                if (coupon.expiry_time != -87L) {
                    // Reached only when expiry_time is not the sentinel; in the preview the first
                    // coupon shows this label and the second does not.
                    DisabledExpiryLabel(coupon.getExpireTimeText())
                }
            }
        }
        // 灰 outline ring。
        DisabledRadioDot()
    }
}

/**
 * 灰色 outline 的 radio dot（16dp，1dp 邊框）。
 */
@Composable
internal fun DisabledRadioDot() {
    // An 8dp corner radius on a 16dp box turns the ring into a full circle.
    val ringShape = RoundedCornerShape(8.dp)
    Box(
        modifier = Modifier
            .size(16.dp)
            .clip(ringShape)
            .border(1.dp, SdkColor.primaryDisabled, ringShape),
    )
}

/** 灰色邊框的到期時間標籤。 */
@Composable
private fun DisabledExpiryLabel(expiryText: String) {
    val shape = RoundedCornerShape(4.dp)
    // The order is clip, then border, then padding: the border sits on the outer edge and the 6dp
    // by 2dp inset keeps the text off it.
    Box(
        modifier = Modifier
            .clip(shape)
            .border(1.dp, SdkColor.primaryDisabled, shape)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = expiryText,
            style = SdkTypography.body2,
            color = SdkColor.primaryDisabled,
        )
    }
}

/**
 * Marked composable because stringResource may only be called during composition, so these helpers
 * can't be used from non-composable code.
 */
@Composable
private fun couponNameText(detail: CouponDetail): String =
    stringResource(R.string.deposit_pay_coupon_name, detail.coin_count.toString())

@Composable
private fun couponDescriptionText(detail: CouponDetail): String =
    stringResource(R.string.deposit_pay_coupon_text, detail.coin_count.toString())

/**
 * 統一灰底 disabled card chrome：`neutral80` background + radius 12 + 呼叫端指定的 padding。
 * All disabled cards use this; content fills the rest of the row.
 */
@Composable
private fun DisabledCardContainer(
    contentPadding: androidx.compose.foundation.layout.PaddingValues,
    content: @Composable RowScope.() -> Unit,
) {
    // The same shape goes to both clip and background, so anything drawn past the rounded corners
    // is cut off along with the fill.
    val shape = RoundedCornerShape(12.dp)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(SdkColor.neutral80, shape)
            .padding(contentPadding),
    ) {
        // Content runs in RowScope, which lets DisabledCouponCard apply weight to its text column.
        content()
    }
}

/**
 * The preview builds two coupons to show both label states: one with a real expiry_time and one
 * with the sentinel expiry.
 */
@Preview(name = "PartyCardCouponList — disabled", showBackground = true, backgroundColor = 0xFF1C1C1E)
@Composable
private fun PreviewPartyCardCouponList() {
    HornySDKTheme {
        PartyCardCouponList(
            coupons = listOf(
                Coupon(
                    id = 1,
                    count = 1,
                    expiry_time = 1777518684L,
                    coupon = CouponDetail(id = 1, type = 1, coin_type = 2, coin_count = 10),
                ),
                Coupon(
                    id = 2,
                    count = 1,
                    expiry_time = -87L,
                    coupon = CouponDetail(id = 2, type = 2, coin_type = 2, coin_count = 500),
                ),
            )
        )
    }
}
