/*
 * Shows the loading layer (LoadingOverlay) while the screen's view state is Loading.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.util.ViewState

@Composable
fun StateView(viewState: ViewState) {
    AnimatedVisibility(visible = viewState == ViewState.Loading, content = LoadingOverlay)
}
