/*
 * Draws one selectable payment option as a rounded, clickable card with the option's remote logo
 * above a single-line label. The caller owns selection: isSelected only drives the border color
 * and the check badge, and onClick reports taps without changing any state here. The card's fill
 * comes from LocalCheckoutCardColors, so its color follows whatever that composition local holds
 * where the card is placed.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.PaymentType
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.withFullLineHeight
import com.fendavo.sdk.ui.until.component.RemoteImageOrNothing

@Composable
fun PaymentTypeCard(
    state: PaymentOptionItemState,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A border is drawn even when unselected, only in a transparent color, so selecting a card
    // changes its color and nothing else.
    val borderColor = if (isSelected) SdkColor.primaryDefault else Color.Transparent
    // clip comes before background, border and clickable so the fill and the click indication both
    // stay inside the 12.dp rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(LocalCheckoutCardColors.current.cardBackground)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(size = 12.dp),
            )
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The fixed 100 by 30 dp slot with Fit scaling keeps logos of any aspect ratio in the
            // same box, so cards line up whatever the image.
            RemoteImageOrNothing(
                imageUrl = state.getImageUrl(),
                modifier = Modifier.size(width = 100.dp, height = 30.dp),
                contentScale = ContentScale.Fit,
            )
            // The label is kept to one unwrapped line, so a long display name is cut instead of
            // making the card taller.
            Text(
                text = state.getDisplayText(),
                color = SdkColor.fontPrimary,
                textAlign = TextAlign.Center,
                softWrap = false,
                maxLines = 1,
                style = SdkTypography.title3.withFullLineHeight()
            )
        }
        // The badge is a sibling of the Column in the Box, aligned top-end, so it overlays the
        // content without moving it.
        if (isSelected) {
            Image(
                painter = painterResource(R.drawable.ic_cela_check_circle),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 7.dp, end = 7.dp)
                    .size(20.dp)
            )
        }
    }
}

/**
 * Light and dark previews of an unselected card; display_name is "ZaloPay", which is not blank, so
 * the label shows it rather than "VISA".
 */
@PreviewLightDark
@Composable
private fun PreviewPaymentTypeCard() = HornySDKTheme {
    PaymentTypeCard(
        state = PaymentOptionItemState(
            name = "VISA",
            paymentType = PaymentType(
                companies = emptyMap(),
                display_name = "ZaloPay",
                image = "https://cdn.example/assets/icons/payment-visa.png",
            )
        ),
        isSelected = false,
        onClick = { }
    )
}
