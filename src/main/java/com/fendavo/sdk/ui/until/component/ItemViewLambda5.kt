/*
 * Holds a composable that draws a PortraitBubbleItemView for PolicesMemberItem.TOU with
 * showMoreTips set to false and an empty click handler.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.util.polices.PolicesMemberItem

internal val ItemViewLambda5 =
    @Composable {
        PortraitBubbleItemView(
            onClick = { },
            showMoreTips = false,
            polices = PolicesMemberItem.TOU
        )
    }
