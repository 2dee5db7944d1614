/*
 * Holds a composable that draws a LandingBubbleItemView for PolicesMemberItem.TOS with
 * playAnimator switched off and an empty click handler.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.util.polices.PolicesMemberItem

internal val ItemViewLambda2 =
    @Composable {
        LandingBubbleItemView(
            onClick = { },
            playAnimator = false,
            polices = PolicesMemberItem.TOS
        )
    }
