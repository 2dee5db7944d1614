/*
 * Lays items out in rows of a fixed column count; a short last row keeps its cells at the same
 * width.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun <T> DynamicGrid(
    items: List<T>,
    columnCount: Int,
    itemSpacing: Dp,
    content: @Composable (T) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(itemSpacing)) {
        items.chunked(columnCount).forEach { row ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(itemSpacing)) {
                row.forEach { item -> Box(modifier = Modifier.weight(1f)) { content(item) } }
                repeat(columnCount - row.size) { Spacer(modifier = Modifier.weight(1f)) }
            }
        }
    }
}
