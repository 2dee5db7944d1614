/*
 * Renders the Terms page for TermsType.PP in the binding flow, sending its actions to a
 * BindingHomeNavAction7 bound to the owning activity; only the type and action class differ from
 * the TOS and TOU destinations.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.until.page.terms.Terms

internal class BindingHomeNavContent7(
    private val activity: BindingActivity
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        Terms(
            type = TermsType.PP,
            onBack = BindingHomeNavAction7(
                activity = activity
            )
        )
    }
}
