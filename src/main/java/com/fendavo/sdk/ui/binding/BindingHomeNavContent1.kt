/*
 * Renders the home destination of the binding flow as BindingHomeView, handing it a
 * BindingHomeNavAction1 that carries the owning activity so user actions can reach it.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.binding.home.BindingHomeView

internal class BindingHomeNavContent1(
    private val activity: BindingActivity
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        BindingHomeView(
            onAction = BindingHomeNavAction1(
                activity = activity
            )
        )
    }
}
