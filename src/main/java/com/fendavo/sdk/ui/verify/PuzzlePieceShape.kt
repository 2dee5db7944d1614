/*
 * The outline of the slider puzzle's piece and hole: inside a blockSize square, a body of
 * blockSize less tabSize at the bottom left with a round tab of tabSize on its top and right edges.
 */
package com.fendavo.sdk.ui.verify

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class PuzzlePieceShape(private val blockSize: Dp, private val tabSize: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val block = with(density) { blockSize.toPx() }
        val tab = with(density) { tabSize.toPx() }
        val body = block - tab
        val centre = body / 2
        val piece = Path().apply { addRect(Rect(0f, tab, body, block)) }
        val tabs = Path().apply {
            addOval(Rect(centre - tab / 2, 0f, centre + tab / 2, tab * 2))
            addOval(Rect(body - tab, tab + centre - tab / 2, block, tab + centre + tab / 2))
        }
        return Outline.Generic(Path.combine(PathOperation.Union, piece, tabs))
    }
}
