/*
 * Shows a large value followed by a smaller unit label on one row, with an optional leading icon.
 * The value always uses the primary font colour, while the caller picks the unit colour.
 */
package com.fendavo.sdk.ui.deposit.component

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography

@Composable
internal fun BigValueDisplay(
    value: String,
    unit: String,
    valueColor: Color,
    modifier: Modifier = Modifier,
    iconRes: Int? = null
) {
    // Bottom alignment sets the small unit text level with the foot of the large value instead of
    // its top. The 6dp gap applies between every child, and any spare width centres the whole
    // group.
    Row(
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        modifier = modifier,
    ) {
        // With no resource the icon is left out entirely, so no gap is kept for it. When shown, it
        // overrides the row's bottom alignment and sits vertically centred.
        if (iconRes != null) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterVertically)
            )
        }
        Text(value, color = SdkColor.fontPrimary, style = SdkTypography.display1)
        // The 4dp bottom padding lifts the unit slightly above the row's bottom edge.
        Column(
            modifier = Modifier.padding(bottom = 4.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(unit, color = valueColor, style = SdkTypography.title2)
        }
    }

}
