/*
 * One invoice carrier choice (e-mail, mobile barcode, ezPay, a donation code) as a selectable card:
 * icon, title and optional subtitle on the left, a radio dot on the right, and the carrier's input
 * (sectionBody) under them. The caller owns the selection; the card only mirrors it through its
 * border and the dot, like PaymentChannelRadioCard. The background is read from
 * LocalCheckoutCardColors.
 */
package com.fendavo.sdk.ui.deposit.invoice

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.ui.deposit.component.LocalCheckoutCardColors
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography

@Composable
fun CarrierRadioCard(
    selected: Boolean,
    title: String,
    subTitle: String?,
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    sectionBody: (@Composable () -> Unit)? = null,
) {
    val shape = RoundedCornerShape(12.dp)
    // Transparent keeps the 2dp border in both states, so only its colour changes on selection.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(LocalCheckoutCardColors.current.cardBackground)
            .border(width = 2.dp, color = if (selected) SdkColor.primaryDefault else Color.Transparent, shape = shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = SdkColor.fontPrimary,
            )
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, color = SdkColor.fontPrimary, style = SdkTypography.title3)
                if (subTitle != null) {
                    Text(text = subTitle, color = SdkColor.fontSecondary, style = SdkTypography.body2)
                }
            }
            // Filled dot when selected, an outline of the same size otherwise, so the row never shifts.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape)
                    .then(
                        if (selected) Modifier.background(SdkColor.primaryDefault)
                        else Modifier.border(1.dp, SdkColor.dividerDefault, CircleShape)
                    ),
            )
        }
        sectionBody?.invoke()
    }
}
