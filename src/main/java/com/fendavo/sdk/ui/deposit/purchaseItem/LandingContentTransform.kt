/*
 * Builds the page-change animation for the purchase-item flow. The incoming page slides 300 pixels
 * and fades in from transparent while the outgoing page slides the opposite way and fades out,
 * both at the same time. The four fixed-offset objects supply the slide distances.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

import com.fendavo.sdk.presentation.deposit.purchaseItem.PurchaseItemViewPage

// Going back to Step1 slides content in from the left; any other page slides in from the right.
internal object LandingContentTransform : (AnimatedContentTransitionScope<PurchaseItemViewPage>) -> ContentTransform {
    /**
     * Only targetState is read, so every move to a page other than Step1 animates the same way,
     * whatever the page being left.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<PurchaseItemViewPage>): ContentTransform {
        // SizeTransform(clip = false) lets pages draw outside the container bounds while the size
        // animates, so sliding content is not cut off.
        return with(scope) { if (targetState == PurchaseItemViewPage.Step1) {
            ((
                    slideInHorizontally(
                        initialOffsetX = LandingSlideInFromLeft
                    ) + fadeIn(initialAlpha = 0f)
                    ) togetherWith (
                    slideOutHorizontally(
                        targetOffsetX = LandingSlideOutToRight
                    ) + fadeOut(targetAlpha = 0f)
                    )).using(
                SizeTransform(clip = false)
            )
        } else {
            ((
                    slideInHorizontally(
                        initialOffsetX = LandingSlideInFromRight
                    ) + fadeIn(initialAlpha = 0f)
                    ) togetherWith (
                    slideOutHorizontally(
                        targetOffsetX = LandingSlideOutToLeft
                    ) + fadeOut(targetAlpha = 0f)
                    )).using(
                SizeTransform(clip = false)
            )
        } }
    }
}
