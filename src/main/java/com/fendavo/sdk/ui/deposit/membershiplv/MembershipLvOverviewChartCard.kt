/*
 * Draws a rounded section card with a full-width rules chart image above a centered caption, plus
 * an IDE preview of it. The image height follows the drawable's own width-to-height ratio, so the
 * chart keeps its proportions at any card width.
 */
package com.fendavo.sdk.ui.deposit.membershiplv

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography

/** 等级规则全览图片卡 */
@Composable
fun MembershipLvOverviewChartCard(
    modifier: Modifier = Modifier,
) {
    // Padding comes after background, so the section color fills the whole rounded area while the
    // 12/16 dp insets only move the content inward.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(
                    SdkColor.backgroundPageSection,
                    RoundedCornerShape(SdkDimen.radiusSection),
                ).padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The painter is kept in a val because its intrinsic size sets the aspect ratio below, and
        // it is also the image that gets drawn.
        val overviewChartPainter =
            painterResource(
                R.drawable.img_membership_lv_overview_portrait,
            )
        // The aspect ratio is width over height, so a 750×1500 drawable gives 0.5 and a 300 dp
        // wide card shows it 600 dp tall. FillBounds then fills that box, which already matches
        // the source shape, so the image is not distorted; the null description marks it as
        // decorative.
        Image(
            painter = overviewChartPainter,
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(
                        overviewChartPainter.intrinsicSize.width /
                            overviewChartPainter.intrinsicSize.height,
                    ).clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.FillBounds,
        )

        Text(
            text = stringResource(R.string.deposit_lvl_index_text_04),
            modifier = Modifier.fillMaxWidth(),
            color = SdkColor.fontSecondary,
            textAlign = TextAlign.Center,
            style = SdkTypography.title3,
        )
    }
}

/**
 * Shows the card with its default modifier inside the SDK theme.
 */
@Preview
@Composable
private fun PreviewMembershipLvOverviewChartCard() {
    HornySDKTheme {
        MembershipLvOverviewChartCard()
    }
}
