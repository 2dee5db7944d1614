/*
 * Renders a 34dp-tall rounded, bordered strip split into equal-width tappable segments, one per
 * option. The caller owns the selection: the picker only highlights the segment at selectedIndex
 * and reports taps through onSelect, so the caller must pass the new index back for the highlight
 * to move.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography
import com.fendavo.sdk.ui.theme.color3
import com.fendavo.sdk.ui.theme.color4
import com.fendavo.sdk.ui.theme.color5

/**
 * 分段选择器（标题为 title3、高 34、1dp 边框 color3、选中背景 color4）。
 */
@Composable
fun <T> SegmentedPicker(
    options: List<T>,
    selectedIndex: Int,
    onSelect: (index: Int) -> Unit,
    label: @Composable (T) -> String,
    modifier: Modifier = Modifier,
) {
    // Clipping comes before the border, so the selected segment's background stays inside the same
    // rounded outline.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(34.dp)
            .clip(RoundedCornerShape(SdkDimen.radiusSection))
            .border(1.dp, color3, RoundedCornerShape(SdkDimen.radiusSection)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each segment takes weight 1f, so in the 280dp preview three options get about 93dp each.
        // An empty list draws only the bordered strip, and an out-of-range selectedIndex such as
        // -1 highlights nothing.
        options.forEachIndexed { index, option ->
            val isSelected = index == selectedIndex
            // The whole segment is the tap target, and tapping the already-selected segment still
            // calls onSelect.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable { onSelect(index) },
                contentAlignment = Alignment.Center,
            ) {
                if (isSelected) {
                    // matchParentSize sizes the highlight to the segment without affecting its
                    // measurement, and drawing it before the Text keeps it beneath the label.
                    Box(
                        Modifier
                            .matchParentSize()
                            .clip(RoundedCornerShape(SdkDimen.radiusSection))
                            .background(color4),
                    )
                }
                // The 20dp horizontal padding takes 40dp of each segment's width before any label
                // text.
                Text(
                    text = label(option),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp),
                    // 选中 color5，未选中 fontSecondary
                    color = if (isSelected) color5 else SdkColor.fontSecondary,
                    textAlign = TextAlign.Center,
                    style = SdkTypography.title3,
                )
            }
        }
    }
}

@Preview(showBackground = true, widthDp = 280)
@Composable
private fun PreviewSegmentedPicker() {
    HornySDKTheme {
        // label can be { it } because T is String here.
        SegmentedPicker(
            options = listOf("A", "B", "C"),
            selectedIndex = 0,
            onSelect = {},
            label = { it },
        )
    }
}
