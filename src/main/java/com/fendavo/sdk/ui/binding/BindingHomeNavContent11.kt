/*
 * Shows ResultScreen from the activity's result view model alongside a one-time effect.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.result.ResultScreen

internal class BindingHomeNavContent11(
    private val activity: BindingActivity
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // LaunchedEffect starts its block after this composition is applied, so ResultScreen is
        // composed before the effect runs; the Unit key keeps it from restarting on recomposition.
        LaunchedEffect(
            key1 = Unit,
            block = BindingHomeNavEffect11(
                entry = entry,
                activity = activity
            )
        )

        ResultScreen(
            viewModel = activity.resultViewModel
        )
    }
}
