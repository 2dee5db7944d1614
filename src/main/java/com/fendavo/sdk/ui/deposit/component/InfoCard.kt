/*
 * Builds a rounded section card. An outer Box takes its size from the caller's modifier and holds
 * a padded, section-coloured Column, and a mask layer is drawn on top afterwards. The Column
 * stacks the title row, the caller's slot and then any description, always in that order. Its
 * vertical spacing changes depending on whether a description is given.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography

/**
 * 存入充值页圆角分层容器。
 *
 * 内部自带 [CardTitleRow]；可选底部 description；其余槽位经 ColumnScope 调用方填充。
 */
@Composable
fun InfoCard(
    title: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.icon_heart,
    height: Dp? = null,
    horizontalPadding: Dp = SdkDimen.spacingLg,
    topPadding: Dp = SdkDimen.spacingSm,
    bottomPadding: Dp = SdkDimen.spacingSm,
    showMask: Boolean = false,
    description: String? = null,
    descriptionAlign: TextAlign = TextAlign.Center,
    content: @Composable ColumnScope.() -> Unit,
) {
    // A null height leaves sizing entirely to the caller's modifier; otherwise the fixed height is
    // chained after whatever the caller already set.
    val outerModifier = if (height != null) modifier.height(height)
    else modifier
    // Clipping the Box, not the Column, keeps both the background and the mask overlay inside the
    // same rounded corners.
    Box(
        modifier = outerModifier.clip(RoundedCornerShape(SdkDimen.radiusSection)),
        contentAlignment = Alignment.TopStart,
    ) {
        // fillMaxSize lets the background fill the whole Box, so with a fixed height the colour
        // reaches the bottom even when the content is short. With a description, SpaceBetween pins
        // the title to the top and the description to the bottom edge. Without one, the children
        // are packed 8dp apart from the top.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(SdkColor.backgroundPageSection)
                .padding(
                    start = horizontalPadding,
                    top = topPadding,
                    end = horizontalPadding,
                    bottom = bottomPadding,
                ),
            verticalArrangement = if (description != null) Arrangement.SpaceBetween
            else Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CardTitleRow(title = title, iconRes = iconRes)
            content()
            if (description != null) {
                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth(),
                    color = SdkColor.fontTertiary,
                    style = SdkTypography.body2,
                    textAlign = descriptionAlign,
                )
            }
        }
        // Emitted after the Column, so the Box draws it above the card content; showMask is handed
        // straight through.
        DarkMaskOverlay(showMask)
    }
}

/**
 * Passes a description, so the preview shows the SpaceBetween layout with the default icon and
 * paddings.
 */
@Preview
@Composable
private fun PreviewInfoCard() {
    HornySDKTheme {
        InfoCard(
            title = "Title",
            description = "Description",
        ) {
            Text(text = "Content")
        }
    }
}
