/*
 * Draws a small rounded badge with an arrow and a level number; the arrow and the badge color
 * follow a LevelChangeDirection value. The direction is mapped twice, once to a color and once to
 * a drawable, and both feed one Row holding an icon and a text. The level is only formatted into a
 * string resource, so any Int is shown as given.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.withFullLineHeight

@Composable
internal fun LevelChangeLabel(
    direction: LevelChangeDirection,
    level: Int,
    modifier: Modifier = Modifier,
) {
    // Each when covers all three directions with no else branch, so a new direction value will not
    // compile until both mappings handle it.
    val backgroundColor = when (direction) {
        LevelChangeDirection.UPGRADE -> SdkColor.accentDefault
        LevelChangeDirection.KEEP -> SdkColor.primaryDefault
        LevelChangeDirection.DOWNGRADE -> SdkColor.primaryDisabled
    }
    val iconRes = when (direction) {
        LevelChangeDirection.UPGRADE -> R.drawable.icon_arrow_up
        LevelChangeDirection.KEEP -> R.drawable.icon_arrow_right
        LevelChangeDirection.DOWNGRADE -> R.drawable.icon_arrow_down
    }

    // Clip comes before background so the fill takes the 4dp rounded corners, and padding comes
    // last so it insets the content inside the colored area.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null content description, the level text is the only content announced.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(10.dp),
            tint = SdkColor.fontPrimary,
        )

        Text(
            text = stringResource(R.string.deposit_lvl_detail_text_01, level.toString()),
            color = SdkColor.fontPrimary,
            style = SdkTypography.body2.withFullLineHeight(),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewLevelChangeLabel() {
    // The preview shows only the upgrade case, inside the theme.
    HornySDKTheme {
        LevelChangeLabel(
            direction = LevelChangeDirection.UPGRADE,
            level = 1,
        )
    }
}
