/*
 * Holds a composable that draws a PortraitBubbleItemView for PolicesMemberItem.TOS with
 * isNeedCountDown set to true and an empty click handler.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.util.polices.PolicesMemberItem

internal val ItemViewLambda4 =
    @Composable {
        PortraitBubbleItemView(
            onClick = { },
            isNeedCountDown = true,
            polices = PolicesMemberItem.TOS
        )
    }
