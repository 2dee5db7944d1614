/*
 * Landing side menu of the deposit intro and membership level screens: a vertical list of entries,
 * each an icon and a label, the selected one on a rounded primary-coloured background. Like
 * PortraitDepositTopTabBar it keeps no state; the caller passes the new value back as selectedItem
 * after onSelectItem fires.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.withFullLineHeight

@Composable
fun <T : DepositSideMenuItem> DepositSideMenu(
    items: List<T>,
    selectedItem: T,
    onSelectItem: (T) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.width(180.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items.forEach { item ->
            val isSelected = item == selectedItem
            val textColor = if (isSelected) SdkColor.fontPrimary else SdkColor.fontSecondary
            // The background sits after clip, so the selected fill and the ripple share the corners.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp))
                    .background(if (isSelected) SdkColor.primaryDefault else Color.Transparent)
                    .clickable { onSelectItem(item) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = item.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = textColor,
                )
                Text(
                    text = stringResource(id = item.labelRes),
                    color = textColor,
                    style = SdkTypography.title3.withFullLineHeight(),
                )
            }
        }
    }
}
