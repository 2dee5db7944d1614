/*
 * Shows VerifyEmailView backed by the activity's login email-verification view model, after
 * syncing its takeover flag.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.until.page.verify.VerifyEmailView

internal class BindingHomeNavContent6(
    private val activity: BindingActivity
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Copies the activity's isTakeover into the view model on every composition, before state
        // is read for the view.
        activity.loginVerifyEmailViewModel.setIsTakeOver(activity.isTakeover)

        VerifyEmailView(
            verifyEmailState = activity.loginVerifyEmailViewModel.state.value,
            onAction = BindingHomeNavAction6(
                activity = activity
            )
        )
    }
}
