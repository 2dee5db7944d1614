/*
 * Draws a 40% black scrim over a Box's content while visible, and composes nothing otherwise.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Dims the enclosing [Box] area with a translucent black mask while [visible] is true.
 */
@Composable
internal fun BoxScope.DarkMaskOverlay(visible: Boolean) {
    if (visible) {
        // matchParentSize takes the Box's size from its other children without enlarging it; the
        // mask covers only siblings emitted before this call.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(Color.Black.copy(alpha = 0.4f)),
        )
    }
}
