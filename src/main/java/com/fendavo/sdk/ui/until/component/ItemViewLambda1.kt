/*
 * Holds a composable that draws a LandingBubbleItemView for PolicesMemberItem.PP, leaving
 * playAnimator at its default and ignoring clicks.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.util.polices.PolicesMemberItem

internal val ItemViewLambda1 =
    @Composable {
        LandingBubbleItemView(
            item = PolicesMemberItem.PP,
            onClick = { }
        )
    }
