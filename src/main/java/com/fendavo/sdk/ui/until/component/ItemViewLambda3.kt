/*
 * Holds a composable that draws a PortraitBubbleItemView for PolicesMemberItem.PP, leaving every
 * other option at its default.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.util.polices.PolicesMemberItem

internal val ItemViewLambda3 =
    @Composable {
        PortraitBubbleItemView(
            onClick = { },
            item = PolicesMemberItem.PP
        )
    }
