/*
 * Destination with no visible content: it only launches BindingHomeNavEffect10 once on entry,
 * giving it the back stack entry as well as the activity.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry

internal class BindingHomeNavContent10(
    private val activity: BindingActivity
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        LaunchedEffect(
            key1 = Unit,
            block = BindingHomeNavEffect10(
                entry = entry,
                activity = activity
            )
        )
    }
}
