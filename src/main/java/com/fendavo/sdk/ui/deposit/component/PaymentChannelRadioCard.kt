/*
 * Draws one payment channel as a full-width, 70dp, selectable card. The left side shows the
 * channel's text and a remote logo, and the right side shows a radio-style indicator. The caller
 * owns which channel is selected and passes in isSelected and onClick. The card only mirrors that
 * state through its border color and the indicator. The card background is read from
 * LocalCheckoutCardColors in the surrounding composition.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.until.component.RemoteImageOrNothing

@Composable
fun PaymentChannelRadioCard(
    channel: Channel,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Transparent keeps the same 2dp border in both states, so only its color changes on
    // selection.
    val borderColor = if (isSelected) SdkColor.primaryDefault else Color.Transparent

    // Clip comes before background and clickable so both the fill and the ripple follow the
    // rounded corners, and padding comes last so the whole card stays clickable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(70.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(LocalCheckoutCardColors.current.cardBackground)
            .border(width = 2.dp, color = borderColor, shape = RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // weight(1f) gives this inner row all width the indicator leaves, pushing the indicator to
        // the right edge.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = channel.getDisplayText(),
                color = SdkColor.fontPrimary,
                style = SdkTypography.title3,
            )
            // ContentScale.Fit scales the logo to lie inside a fixed 100 by 30dp box without
            // cropping.
            RemoteImageOrNothing(
                imageUrl = channel.getImageUrl(),
                modifier = Modifier.size(100.dp, 30.dp),
                contentScale = ContentScale.Fit,
            )
        }

        RadioIndicator(isSelected = isSelected)
    }
}

@Composable
private fun RadioIndicator(isSelected: Boolean) {
    // 10dp corners on a 16dp box exceed half its side, so the shape draws as a circle.
    val shape = RoundedCornerShape(10.dp)
    if (isSelected) {
        Box(
            modifier = Modifier
                .size(16.dp)
                .clip(shape)
                .background(SdkColor.primaryDefault),
            contentAlignment = Alignment.Center,
        ) {
            // The 5dp dot uses the card background color, so it reads as a hole in the filled
            // circle.
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .clip(CircleShape)
                    .background(LocalCheckoutCardColors.current.cardBackground),
            )
        }
    } else {
        // The unselected state is only an outline at the same 16dp, so toggling does not shift the
        // layout.
        Box(
            modifier = Modifier
                .size(16.dp)
                .clip(shape)
                .border(1.dp, SdkColor.dividerDefault, shape),
        )
    }
}

@Preview
@Composable
private fun PreviewPaymentChannelRadioCard() {
    // The theme wraps no content, so this preview renders nothing.
    HornySDKTheme {
    }
}
