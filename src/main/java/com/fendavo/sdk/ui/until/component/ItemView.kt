/*
 * The menu bubbles of the member and policies pages: one MemberItem (icon and label) per
 * bubble. A disabled bubble is dimmed and takes no taps; a warning bubble gets an accent border.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.member.MemberItem
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.color11

/**
 * Shared by the clip and the portrait border, so both follow the same 12dp corners.
 */
private val BubbleShape = RoundedCornerShape(12.dp)

/**
 * Order matters. alpha comes first, so it dims everything after it, border included. clip comes
 * before the fill and the click, so both the background and the ripple keep the rounded corners.
 * When disabled, clickable calls no onClick.
 */
private fun Modifier.bubble(enable: Boolean, onClick: () -> Unit) = this
    .alpha(if (enable) 1f else 0.4f)
    .clip(BubbleShape)
    .background(SdkColor.backgroundPageSection)
    .clickable(enabled = enable, onClick = onClick)

/** Landscape bubble: icon above the label, centred. */
@Composable
fun LandingBubbleItemView(
    enable: Boolean = true,
    item: MemberItem,
    onClick: () -> Unit,
) {
    // The 6dp before bubble is margin outside the fill; the 16dp after it is padding inside,
    // around the icon and label.
    Column(
        modifier = Modifier.fillMaxWidth().padding(6.dp).bubble(enable, onClick).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null iconRes leaves the label alone in the bubble.
        item.iconRes?.let { Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(32.dp)) }
        LabelMediumText(text = item.text.asString(LocalContext.current))
    }
}

/** Portrait bubble: a full-width row with the icon, the label and an arrow at the end. */
@Composable
fun PortraitBubbleItemView(
    enable: Boolean = true,
    isWarning: Boolean = false,
    item: MemberItem,
    onClick: () -> Unit,
) {
    // The border comes after bubble, so it is drawn inside the same clip and dimmed with the rest
    // when disabled. isWarning swaps both the border and the label to the accent colour.
    Row(
        modifier = Modifier.fillMaxWidth().bubble(enable, onClick)
            .border(1.dp, if (isWarning) SdkColor.accentDefault else color11, BubbleShape)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item.iconRes?.let { Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(24.dp)) }
        // weight(1f) gives the label all the width left over, which pushes the arrow to the end.
        LabelMediumText(
            modifier = Modifier.weight(1f),
            text = item.text.asString(LocalContext.current),
            color = if (isWarning) SdkColor.accentDefault else MaterialTheme.colorScheme.onBackground,
        )
        // The arrow shows in every state, enabled or not.
        Image(painter = painterResource(R.drawable.icon_arrow_right), contentDescription = null, modifier = Modifier.size(16.dp))
    }
}
