/*
 * Draws a thin rounded track and thumb along the right edge of a vertically scrolled layout, after
 * the content itself is drawn. The thumb's size and position come from the ScrollState.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.ui.theme.SdkColor

private val ScrollbarThumbColor = SdkColor.neutral80
private val ScrollbarTrackColor = SdkColor.neutral100
val scrollbarWidth = 3.dp

fun Modifier.verticalScrollbar(
    scrollState: ScrollState,
    width: Dp = scrollbarWidth,
    thumbColor: Color = ScrollbarThumbColor,
    trackColor: Color = ScrollbarTrackColor,
    minThumbHeight: Dp = 24.dp
): Modifier = drawWithContent {
    drawContent()
    val viewportHeight = size.height
    // Total content height is the visible height plus the scrollable overflow.
    val contentHeight = viewportHeight + scrollState.maxValue
    val maxValue = scrollState.maxValue
    // With nothing to scroll or nothing visible, no bar is drawn. This also avoids dividing by a
    // zero maxValue below.
    if (maxValue <= 0 || viewportHeight <= 0f) return@drawWithContent

    val barWidthPx = width.toPx()
    // Thumb height is the visible share of the content. For example, a 400px viewport over 1200px
    // of content gives 133px, raised to at least minThumbHeight where the viewport allows.
    val thumbHeight = (viewportHeight / contentHeight * viewportHeight)
        .coerceIn(minThumbHeight.toPx().coerceAtMost(viewportHeight), viewportHeight)
    // The thumb slides over the free part of the track in proportion to scroll progress; at half
    // of maxValue it sits halfway down.
    val thumbTop = (viewportHeight - thumbHeight) *
        (scrollState.value.toFloat() / maxValue.toFloat())

    val barLeft = size.width - barWidthPx
    val radius = CornerRadius(barWidthPx / 2f, barWidthPx / 2f)

    drawRoundRect(
        color = trackColor,
        topLeft = Offset(barLeft, 0f),
        size = Size(barWidthPx, viewportHeight),
        cornerRadius = radius
    )
    drawRoundRect(
        color = thumbColor,
        topLeft = Offset(barLeft, thumbTop),
        size = Size(barWidthPx, thumbHeight),
        cornerRadius = radius
    )
}
