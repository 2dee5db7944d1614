/*
 * Renders the membership level overview section in two layouts. In the landscape layout, a chart
 * image and a magnifier-and-label row both hand taps to the caller's onClickChart. The portrait
 * layout draws the chart inline through MembershipLvOverviewChartCard and has no click handling.
 * Both share the same stroked title inside a vertically scrolling column with 16.dp gaps, and
 * differ only in bottom margin, title stroke width and how the chart is shown.
 */
package com.fendavo.sdk.ui.deposit.membershiplv

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.deposit.partycard.StrokedTitleText
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography

/**
 * Landscape layout. The caller decides what a chart tap does, and the only state kept here is the
 * scroll position.
 */
@Composable
fun MembershipLvOverviewContent(
    onClickChart: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Scroll comes before padding in the chain, so the bottom margin is part of the scrolled
    // content and moves with it rather than staying pinned below the viewport.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(bottom = SdkDimen.layoutMarginVertical),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        StrokedTitleText(
            textRes = R.string.deposit_lvl_index_text_01,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            textAlign = TextAlign.Start,
            textStyle = SdkTypography.title1,
            highlightRes = R.string.deposit_lvl_index_text_01_a,
            strokeColor = SdkColor.tertiaryDefault,
            strokeWidth = 6f
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // FillBounds stretches the drawable to the full width and a fixed 212.dp height
            // without keeping its aspect ratio, so wider screens stretch it horizontally.
            Image(
                painter = painterResource(R.drawable.img_membership_lv_overview),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(212.dp)
                    .clickable(onClick = onClickChart),
                contentScale = ContentScale.FillBounds
            )

            // Without fillMaxWidth, the tap target spans only the icon, the 2.dp gap and the
            // label, and it fires the same callback as the image above.
            Row(
                modifier = Modifier.clickable(onClick = onClickChart),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_magnifier),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = SdkColor.fontSecondary
                )
                Text(
                    text = stringResource(R.string.deposit_lvl_index_text_05),
                    style = SdkTypography.title3,
                    color = SdkColor.fontSecondary
                )
            }
        }
    }
}

/**
 * Portrait layout, which takes no callback because the chart card is shown directly instead of
 * being opened on tap.
 */
@Composable
fun PortraitMembershipLvOverviewContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(bottom = SdkDimen.layoutMarginVerticalPortrait),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The stroke is 3f here, half the 6f used in the landscape title, and all other title
        // arguments match.
        StrokedTitleText(
            textRes = R.string.deposit_lvl_index_text_01,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            textAlign = TextAlign.Start,
            textStyle = SdkTypography.title1,
            highlightRes = R.string.deposit_lvl_index_text_01_a,
            strokeColor = SdkColor.tertiaryDefault,
            strokeWidth = 3f
        )

        MembershipLvOverviewChartCard()
    }
}

/**
 * Each preview wraps its layout in the SDK theme so the SdkColor and SdkTypography values resolve,
 * and passes an empty lambda where a callback is needed.
 */
@Preview("오버뷰 - 가로")
@Composable
private fun PreviewMembershipLvOverviewContent() {
    HornySDKTheme {
        MembershipLvOverviewContent(
            onClickChart = { }
        )
    }
}

@Preview("오버뷰 - 세로")
@Composable
private fun PreviewPortraitMembershipLvOverviewContent() {
    HornySDKTheme {
        PortraitMembershipLvOverviewContent()
    }
}
