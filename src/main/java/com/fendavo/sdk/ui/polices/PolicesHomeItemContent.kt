/*
 * Shows a PolicesMemberItem as a clickable bubble view, and each click sends an OnItemClick action
 * for that item to the onAction callback given at construction.
 */
package com.fendavo.sdk.ui.polices

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fendavo.sdk.presentation.util.member.MemberItem
import com.fendavo.sdk.presentation.util.polices.PolicesHomeAction
import com.fendavo.sdk.presentation.util.polices.PolicesMemberItem
import com.fendavo.sdk.ui.until.component.LandingBubbleItemView

/**
 * Renders one member item of the polices home list as a bubble item.
 */
internal class PolicesHomeItemContent(
    private val onAction: (PolicesHomeAction) -> Unit,
) {
    @Composable
    operator fun invoke(
        it: PolicesMemberItem
    ) {
        // Keyed on onAction and the item, so the click lambda is rebuilt only when either one
        // changes and stays the same across other recompositions.
        val onClick = remember(onAction, it) {
            {
                onAction(PolicesHomeAction.OnItemClick(it))
            }
        }

        LandingBubbleItemView(
            enable = true,
            item = it as MemberItem,
            onClick = onClick
        )
    }
}
