/*
 * Renders ForgetView as a destination of the binding flow, passing a BindingHomeNavAction4 bound
 * to the owning activity to receive its user actions.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.until.page.verify.ForgetView

internal class BindingHomeNavContent4(
    private val activity: BindingActivity
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        ForgetView(
            onAction = BindingHomeNavAction4(
                activity = activity
            )
        )
    }
}
