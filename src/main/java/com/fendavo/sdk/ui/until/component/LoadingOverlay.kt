/*
 * Holds AnimatedVisibility content that covers the whole area with a LoadingView, tinted with the
 * primary colour, over the background colour at 80% opacity.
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
 * The AnimatedVisibilityScope receiver lets this be passed straight as AnimatedVisibility content,
 * and the empty clickable keeps taps from reaching what lies beneath.
 */
internal val LoadingOverlay: @Composable AnimatedVisibilityScope.() -> Unit = {
    LoadingView(
        modifier = Modifier
            .fillMaxSize()
            .clickable { }
            .background(MaterialTheme.colorScheme.background.copy(alpha = .8f)),
        loadingTint = MaterialTheme.colorScheme.primary,
    )
}
