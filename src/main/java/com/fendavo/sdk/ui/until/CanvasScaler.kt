/*
 * Orientation check and the canvas scalers of the deposit pages: each draws its content on a
 * design canvas (390dp high in landscape, 390dp wide in portrait) by scaling the density, so one
 * layout in dp fits every screen.
 */
package com.fendavo.sdk.ui.until

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

private const val DESIGN_SIDE_DP = 390f

@Composable
fun isPortrait(): Boolean =
    LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

/** Scales the density by the screen side over the design side, e.g. 780dp over 390dp gives 2x. */
@Composable
private fun ScaledDensity(screenSideDp: Int, content: @Composable () -> Unit) {
    val density = LocalDensity.current
    val scale = if (screenSideDp > 0) screenSideDp / DESIGN_SIDE_DP else 1f
    CompositionLocalProvider(
        LocalDensity provides Density(density.density * scale, density.fontScale),
        content = content,
    )
}

/** Landscape: the screen height maps to the design height; the content fills the screen. */
@Composable
fun CanvasScaler(content: @Composable () -> Unit) {
    ScaledDensity(LocalConfiguration.current.screenHeightDp) {
        Box(Modifier.fillMaxSize()) { content() }
    }
}

/** Landscape scale like [CanvasScaler], but the content keeps its own size. */
@Composable
fun CanvasScalerWrap(content: @Composable () -> Unit) {
    ScaledDensity(LocalConfiguration.current.screenHeightDp, content)
}

/** Portrait: the screen width maps to the design width; the content fills the screen. */
@Composable
fun PortraitCanvasScaler(content: @Composable () -> Unit) {
    ScaledDensity(LocalConfiguration.current.screenWidthDp) {
        Box(Modifier.fillMaxSize()) { content() }
    }
}

/** Portrait scale like [PortraitCanvasScaler], but the content keeps its own size. */
@Composable
fun PortraitCanvasScalerWrap(content: @Composable () -> Unit) {
    ScaledDensity(LocalConfiguration.current.screenWidthDp, content)
}
