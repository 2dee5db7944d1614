/*
 * Shows the login destination of the binding flow: a one-time effect tied to the activity starts
 * when the destination enters composition, and BindingLoginView renders from the login view
 * model's token state with actions routed through BindingHomeNavAction2.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.binding.login.BindingLoginView

internal class BindingHomeNavContent2(
    private val activity: BindingActivity
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        LaunchedEffect(
            key1 = Unit,
            block = BindingHomeNavEffect2(
                activity = activity
            )
        )

        BindingLoginView(
            tokenState = activity.loginViewModel.tokenState,
            onAction = BindingHomeNavAction2(
                activity = activity
            )
        )
    }
}
