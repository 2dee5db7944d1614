/*
 * Draws a horizontally scrolling row of pill chips, one for each membership level from 1 to 11,
 * and reports taps back to the caller. MembershipLvButtonRow picks each chip's state from the
 * current and selected levels, and LvChip turns that state into colours, a border and
 * clickability. The caller owns the selection: it must pass the tapped level back in as
 * selectedLevel, because the row keeps no selection of its own.
 */
package com.fendavo.sdk.ui.deposit.membershiplv

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography

/** 入会等级切换按钮行（LV1-11，可横向滚动的胶囊） */

// 当前等级已点亮 + 后续 +2 等级可解锁
private const val UNLOCK_RANGE = 2

/**
 * The height is fixed and the vertical padding is zero, so the label is centred by the Row's
 * vertical alignment.
 */
private val LV_CHIP_HEIGHT = 34.dp

// 等级 LV1-11（LV0 = 普通权益，不参与切换）
private val LV_BUTTON_LEVELS = PartyCardInfo.values().filter { it.level in 1 until 12 }

@Composable
fun MembershipLvButtonRow(
    currentLevel: PartyCardInfo,
    selectedLevel: PartyCardInfo,
    onSelectLevel: (PartyCardInfo) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the scroll position survives recomposition, for example when the selection
    // changes.
    val scrollState = rememberScrollState()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LV_BUTTON_LEVELS.forEach { level ->
            val state = when {
                // The selected check runs first, so the selected chip is always drawn as selected,
                // even if it lies beyond the unlock range.
                level == selectedLevel -> LvChipState.SELECTED
                // With the current level at LV6, levels 1 to 8 are reached (6 + 2) and levels 9 to
                // 11 are locked.
                level.level <= currentLevel.level + UNLOCK_RANGE -> LvChipState.REACHED
                else -> LvChipState.LOCKED
            }
            LvChip(
                level = level,
                state = state,
                onClick = { onSelectLevel(level) },
            )
        }
    }
}

@Composable
private fun LvChip(
    level: PartyCardInfo,
    state: LvChipState,
    onClick: () -> Unit,
) {
    val background = when (state) {
        LvChipState.SELECTED -> SdkColor.primaryDefault
        LvChipState.REACHED, LvChipState.LOCKED -> Color.Transparent
    }
    val border = when (state) {
        // A selected chip is drawn as a solid fill with no outline; the other two states are
        // outlined on a transparent background.
        LvChipState.SELECTED -> null
        LvChipState.REACHED, LvChipState.LOCKED -> BorderStroke(1.dp, SdkColor.primaryDisabled)
    }
    val textColor = when (state) {
        LvChipState.SELECTED, LvChipState.REACHED -> SdkColor.fontPrimary
        LvChipState.LOCKED -> SdkColor.primaryDisabled
    }
    // The dot is the only element that differs between reached and locked besides the text colour,
    // so it marks at a glance which levels can be opened.
    val dotColor = when (state) {
        LvChipState.SELECTED -> SdkColor.fontPrimary
        LvChipState.REACHED -> SdkColor.primaryDefault
        LvChipState.LOCKED -> SdkColor.primaryDisabled
    }
    // Setting the corner radius to radiusCircle gives the chip its pill shape.
    val shape = RoundedCornerShape(SdkDimen.radiusCircle)
    // 锁定等级不可点击
    val baseModifier = Modifier
        .height(LV_CHIP_HEIGHT)
        .clip(shape)
        .background(background)
        .let { m -> if (border != null) m.border(border, shape) else m }
        .let { m -> if (state != LvChipState.LOCKED) m.clickable { onClick() } else m }
        .padding(horizontal = 16.dp, vertical = 0.dp)

    // The modifier order matters. Clipping comes before the background so the fill follows the
    // pill shape. Clickable comes before padding so the whole chip, padding included, takes the
    // tap.
    Row(
        modifier = baseModifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(6.dp)
                .clip(CircleShape)
                .background(dotColor),
        )
        // The level is zero-padded to two digits before it goes into the string resource, so level
        // 3 is shown as 03.
        Text(
            text = stringResource(R.string.deposit_lvl_detail_text_01, "%02d".format(level.level)),
            color = textColor,
            style = SdkTypography.title3,
        )
    }
}

@Preview(name = "Current=2", showBackground = true, backgroundColor = 0xFF0D0D0D)
@Composable
private fun PreviewMembershipLvButtonRowCurrent2() {
    HornySDKTheme {
        // The selection lives in local state, so tapping chips in an interactive preview moves the
        // highlight.
        var selected by remember { mutableStateOf(PartyCardInfo.LEVEL_2) }
        // With the current level at 2, levels 1 to 4 are tappable and levels 5 to 11 are locked.
        MembershipLvButtonRow(
            currentLevel = PartyCardInfo.LEVEL_2,
            selectedLevel = selected,
            onSelectLevel = { selected = it },
            modifier = Modifier.padding(16.dp),
        )
    }
}

@Preview(name = "Current=6", showBackground = true, backgroundColor = 0xFF0D0D0D)
@Composable
private fun PreviewMembershipLvButtonRowCurrent6() {
    HornySDKTheme {
        var selected by remember { mutableStateOf(PartyCardInfo.LEVEL_2) }
        MembershipLvButtonRow(
            currentLevel = PartyCardInfo.LEVEL_6,
            selectedLevel = selected,
            onSelectLevel = { selected = it },
            modifier = Modifier.padding(16.dp),
        )
    }
}

@Preview(name = "Current=11", showBackground = true, backgroundColor = 0xFF0D0D0D)
@Composable
private fun PreviewMembershipLvButtonRowCurrent11() {
    HornySDKTheme {
        var selected by remember { mutableStateOf(PartyCardInfo.LEVEL_2) }
        // With the current level at 11, the range reaches 13, so every chip is tappable and none
        // is locked.
        MembershipLvButtonRow(
            currentLevel = PartyCardInfo.LEVEL_11,
            selectedLevel = selected,
            onSelectLevel = { selected = it },
            modifier = Modifier.padding(16.dp),
        )
    }
}
