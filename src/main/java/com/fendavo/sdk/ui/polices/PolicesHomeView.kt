/*
 * Shows a list of policy member items as tappable bubbles in two layouts: a landing version with a
 * header above a two-column grid, and a portrait version with a scrolling text header above a
 * single column. Both send every user event to one onAction callback. Item handlers are built per
 * item from that callback, and the header handler is derived from it too.
 */
package com.fendavo.sdk.ui.polices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.polices.PolicesHomeAction
import com.fendavo.sdk.presentation.util.polices.PolicesMemberItem
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.until.component.DynamicGrid
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.LandingBubbleItemView
import com.fendavo.sdk.ui.until.component.LandingColumn
import com.fendavo.sdk.ui.until.component.PortraitBubbleItemView

/**
 * Wraps a header and the item grid in a surface; the header handler comes from
 * onAction.headerAction() and each cell's handler from landingItemAction.
 */
@Composable
fun LandingPolicesHomeView(items: List<PolicesMemberItem>,onAction: (PolicesHomeAction) -> Unit) {
    HornySurface {
        Header( type = HeaderType.MemberHeaderType.Polices(), onAction = onAction.headerAction())
        // Keeps a fixed 20dp gap between the header and the grid.
        Spacer(modifier = Modifier.height(20.dp))
        LandingColumn {
            val memberItems = items
            // Two-column grid with no extra spacing between cells
            com.fendavo.sdk.ui.until.component.DynamicGrid(items = memberItems, columnCount = 2, itemSpacing = 0.dp) { item ->
                LandingBubbleItemView(enable = true, item = item, onClick = onAction.landingItemAction<PolicesMemberItem>(item))
            }
        }
    }
}

@Composable
fun PortraitPolicesHomeView(items: List<PolicesMemberItem>,onAction: (PolicesHomeAction) -> Unit) {
    // The text header shows a back control that sends PolicesHomeAction.BACK through onAction.
    PortraitHeaderScrollLayout(
        header = TextHeader(
            title = StringValue.StringResource(resId = R.string.member_polices_btn),
            showBack = true,
            onBackClick = { onAction.invoke(PolicesHomeAction.BACK) }
        ),
    ) {
        // Stacks bubbles with 12dp between them, aligned to the start edge, so in right-to-left
        // layouts they align right.
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
            // Draws one bubble per item in list order, and each handler is built with its own
            // item; an empty list leaves only the header.
            items.forEach { item ->
                PortraitBubbleItemView(
                    enable = true,
                    item = item,
                    onClick = onAction.portraitItemAction<PolicesMemberItem>(item)
                )
            }
        }
    }
}
