/*
 * Shows the membership level overview image in a full-screen dialog that zooms and fades in when
 * it enters. One visible flag, set once after entry, drives a springy scale and a 200 ms alpha
 * tween that also tints the backdrop. A tap anywhere, or the dialog's own dismiss request, calls
 * onDismiss.
 */
package com.fendavo.sdk.ui.deposit.membershiplv

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

import com.fendavo.sdk.R

/**
 * There is no exit animation and nothing here hides the dialog, so the caller must stop composing
 * it in onDismiss.
 */
@Composable
internal fun MembershipLvImageZoomDialog(onDismiss: () -> Unit) {
    // Turning off the platform width lets fillMaxSize below cover the whole window rather than a
    // default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // 다이얼로그 창의 기본 dim 제거.
        val window = (LocalView.current.parent as? DialogWindowProvider)?.window
        // The effect is keyed on the window so the dim is cleared once the window is known;
        // without a DialogWindowProvider parent the call is skipped.
        LaunchedEffect(window) { window?.setDimAmount(0f) }

        // 진입 시 scale(0.85 → 1)과 alpha(0 → 1)를 함께 애니메이션.
        var visible by remember { mutableStateOf(false) }
        // The flag flips only after the first composition, so the animations start from 0.85 and
        // 0; starting it true would skip the transition.
        LaunchedEffect(Unit) { visible = true }

        // The low-bouncy spring lets the scale overshoot 1 slightly before it settles.
        val zoomScale by animateFloatAsState(
            targetValue = if (visible) 1f else 0.85f,
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioLowBouncy,
                stiffness = Spring.StiffnessMediumLow,
            ),
            label = "zoom-scale",
        )
        val zoomAlpha by animateFloatAsState(
            targetValue = if (visible) 1f else 0f,
            animationSpec = tween(durationMillis = 200),
            label = "zoom-alpha",
        )

        // At full alpha the backdrop is black at 0.85 opacity, and halfway through the fade it is
        // about 0.43; indication = null removes the tap ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                // 반투명 검정 배경도 alpha에 맞춰 페이드.
                .background(Color.Black.copy(alpha = zoomAlpha * 0.85f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The image does not consume taps, so tapping it also reaches the backdrop handler and
            // dismisses; Fit keeps its aspect ratio while it scales about the centre.
            Image(
                painter = painterResource(R.drawable.img_membership_lv_overview),
                contentDescription = null,   // 장식용 이미지
                modifier = Modifier
                    .fillMaxSize()
                    .scale(zoomScale)
                    .alpha(zoomAlpha),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
