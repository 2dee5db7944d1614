/*
 * Shows registration in binding mode: a one-time effect for the activity, then RegisterView fed
 * from the register view model's token state.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.util.login.LoginType
import com.fendavo.sdk.ui.until.page.register.RegisterView

internal class BindingHomeNavContent3(
    private val activity: BindingActivity
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Keyed on Unit, so the effect starts once when this destination enters composition and is
        // cancelled when it leaves, instead of rerunning on recomposition.
        LaunchedEffect(
            key1 = Unit,
            block = BindingHomeNavEffect3(
                activity = activity
            )
        )

        RegisterView(
            state = activity.registerViewModel.tokenState,
            type = LoginType.Binding,
            onAction = BindingHomeNavAction3(
                activity = activity
            )
        )
    }
}
