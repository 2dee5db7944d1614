/*
 * Wraps a brush as a reusable draw function: each call paints one rectangle over the DrawScope's
 * full size with that brush.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Fills the whole draw area of the subscription card with [brush], drawn behind its content.
 */
private class SubscriptionCardBackgroundDraw(
    private val brush: Brush,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(brush = brush)
    }
}
