/*
 * Holds AnimatedVisibility content that draws the same full-area loading overlay as
 * LoadingOverlay, tinted with the primary colour over an 80%-opaque background.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The empty clickable takes the taps, so while the overlay is visible the content under it gets no
 * clicks.
 */
internal val DepositLoadingOverlay: @Composable AnimatedVisibilityScope.() -> Unit = {
    LoadingView(
        modifier = Modifier
            .fillMaxSize()
            .clickable { }
            .background(MaterialTheme.colorScheme.background.copy(alpha = .8f)),
        loadingTint = MaterialTheme.colorScheme.primary,
    )
}
