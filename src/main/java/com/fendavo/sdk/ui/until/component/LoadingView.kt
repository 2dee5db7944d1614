/*
 * A spinning progress indicator centred in the given area.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun LoadingView(
    modifier: Modifier = Modifier,
    loadingTint: Color = MaterialTheme.colorScheme.primary,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = loadingTint)
    }
}

/** Full-area loading layer over the 80%-opaque background; it takes every tap beneath it. */
@Composable
internal fun LoadingOverlay() {
    LoadingView(
        modifier = Modifier
            .fillMaxSize()
            .clickable { }
            .background(MaterialTheme.colorScheme.background.copy(alpha = .8f)),
        loadingTint = MaterialTheme.colorScheme.primary,
    )
}
