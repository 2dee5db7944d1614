/*
 * Builds the AnimatedContent transition for a Boolean state. The new content slides 300 px in from
 * one side while fading in, and the old content slides 300 px out toward the other side while
 * fading out. Size changes are animated without clipping.
 */
package com.fendavo.sdk.ui.deposit.partycardCheckout

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

// Slide direction is reversed depending on whether the target state is shown or hidden.
internal object LandingPartyCardContentTransform : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<Boolean>) =
        with(animatedContentScope) {
            (if (!targetState) {
                // When the target is false, the incoming content starts at x = -300 and moves to
                // 0, while the outgoing content moves from 0 to +300, so both travel rightward.
                slideInHorizontally(
                    initialOffsetX = LandingPartyCardEnterOffsetStart
                ) + fadeIn() togetherWith slideOutHorizontally(
                    targetOffsetX = LandingPartyCardExitOffsetEnd
                ) + fadeOut()
            } else {
                // When the target is true, the motion is mirrored: the incoming content starts at
                // +300 and the outgoing content ends at -300, so both travel leftward.
                slideInHorizontally(
                    initialOffsetX = LandingPartyCardEnterOffsetEnd
                ) + fadeIn() togetherWith slideOutHorizontally(
                    targetOffsetX = LandingPartyCardExitOffsetStart
                ) + fadeOut()
            }).using(SizeTransform(clip = false))
        }
}
