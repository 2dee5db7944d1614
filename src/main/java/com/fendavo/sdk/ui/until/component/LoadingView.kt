/*
 * A spinning progress indicator centred in the given area.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Both parameters have defaults, so LoadingView() alone draws a primary-coloured spinner.
 */
@Composable
fun LoadingView(
    modifier: Modifier = Modifier,
    loadingTint: Color = MaterialTheme.colorScheme.primary,
) {
    // Centring shows only when the caller's modifier makes the box bigger than the spinner, as
    // LoadingOverlay's fillMaxSize does.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = loadingTint)
    }
}
