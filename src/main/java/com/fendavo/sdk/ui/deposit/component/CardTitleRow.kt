/*
 * Draws a card header: a small tinted icon followed by a title, both in the secondary font colour.
 * The icon defaults to the heart drawable when the caller passes none.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography

@Composable
fun CardTitleRow(title: String, iconRes: Int = R.drawable.icon_heart) {
    // The row fills the width and keeps a fixed 22dp height whatever the title style. Children are
    // centred vertically with 6dp between the icon and the title.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(22.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The tint recolours the drawable so it matches the title text.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = SdkColor.fontSecondary
        )
        Text(
            text = title,
            color = SdkColor.fontSecondary,
            style = SdkTypography.title3
        )
    }
}
