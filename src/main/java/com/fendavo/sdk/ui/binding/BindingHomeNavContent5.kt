/*
 * Shows VerifyEmailView backed by the activity's register email-verification view model.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.until.page.verify.VerifyEmailView

internal class BindingHomeNavContent5(
    private val activity: BindingActivity
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Called in the composable body, so it runs on every composition of this destination, not
        // just the first.
        activity.registerVerifyEmailViewModel.init()

        VerifyEmailView(
            verifyEmailState = activity.registerVerifyEmailViewModel.state.value,
            onAction = BindingHomeNavAction5(
                activity = activity
            )
        )
    }
}
