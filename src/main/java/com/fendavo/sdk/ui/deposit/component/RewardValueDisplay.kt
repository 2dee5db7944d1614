/*
 * Shows a reward amount on one line: an 18 dp icon, then a number and its unit label in the SDK's
 * colors and type styles. The composable holds no state and draws everything from its parameters.
 * Two previews each show three sample rows and differ only in the unit colors.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R as HornyR
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.HornySDKTheme

/**
 * The value text always uses the secondary font color. Only the unit color comes from the caller.
 */
@Composable
fun RewardValueDisplay(@DrawableRes iconRes: Int, value: String, unit: String, unitColor: Color) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // value and unit.
        Image(
            painter = painterResource(iconRes), contentDescription = null,
            modifier = Modifier.size(18.dp),
            contentScale = ContentScale.Fit
        )

        // Both texts use alignByBaseline, which overrides the Top alignment for them. This puts
        // the larger title3 number and the smaller body2 unit on a shared baseline.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = value,
                modifier = Modifier.alignByBaseline(),
                color = SdkColor.fontSecondary,
                style = SdkTypography.title3
            )
            // The gap before the unit is the 4 dp spacing plus any leading spaces in the string,
            // as in the previews' " hc".
            Text(
                text = unit,
                modifier = Modifier.alignByBaseline(),
                color = unitColor,
                style = SdkTypography.body2,
            )
        }
    }
}

@Preview
@Composable
private fun PreviewRewardValueDisplayHC() {
    // Each sample is 20 dp from the next. The rows pair the diamond, heart and prime-heart icons
    // with sample values.
    HornySDKTheme {
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(20.dp)) {
            RewardValueDisplay(
                iconRes = HornyR.drawable.sdk_diamond,
                value = "9999",
                unit = " Units",
                unitColor = SdkColor.colorBorder
            )

            RewardValueDisplay(
                iconRes = HornyR.drawable.sdk_heart,
                value = "888",
                unit = " hc",
                unitColor = SdkColor.fontSecondary
            )

            RewardValueDisplay(
                iconRes = HornyR.drawable.sdk_heart_prime,
                value = "999",
                unit = " hp",
                unitColor = SdkColor.brandHeartPrime
            )
        }
    }
}

/**
 * Uses the same icons and values as the preview above, with brand heart colors for the units.
 */
@Preview
@Composable
private fun PreviewRewardValueDisplayHP() {
    HornySDKTheme {
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(20.dp)) {
            RewardValueDisplay(
                iconRes = HornyR.drawable.sdk_diamond,
                value = "9999",
                unit = " Units",
                unitColor = SdkColor.brandHeartPrime
            )

            RewardValueDisplay(
                iconRes = HornyR.drawable.sdk_heart,
                value = "888",
                unit = " hc",
                unitColor = SdkColor.brandHeartClassic
            )

            RewardValueDisplay(
                iconRes = HornyR.drawable.sdk_heart_prime,
                value = "999",
                unit = " hp",
                unitColor = SdkColor.brandHeartPrime
            )

        }
    }
}
