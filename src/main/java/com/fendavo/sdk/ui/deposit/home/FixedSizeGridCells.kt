/*
 * Sizes lazy grid columns so each cell keeps one fixed width while the column count follows the
 * space available.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.math.max

internal class FixedSizeGridCells(
    private val size: Dp
) : GridCells {
    override fun Density.calculateCrossAxisCellSizes(
        availableSize: Int,
        spacing: Int
    ): List<Int> {
        val itemSize = size.roundToPx()
        // Reduce the effect of the rounding error on calculations
        val columnNumber = max((availableSize + spacing + ROUNDING_SLOP_PX) / (itemSize + spacing), 1)
        // With 600px available, 16px spacing and 280px cells, (600 + 16 + 8) / 296 gives 2
        // columns; at least one column is always kept.
        return MutableList(columnNumber) { itemSize }
    }

    private companion object {
        const val ROUNDING_SLOP_PX = 8
    }
}
